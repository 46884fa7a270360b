/*
 * Models a response holding a string error code and a list of per-user entries with four int
 * fields. The entries implement Parcelable so they can be written to and rebuilt from an Android
 * Parcel; the outer bean does not, so only single entries or collections of them travel that way.
 */
package com.norsanex.mokavideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrivacyBean {

    private String errorcode;
    private List<ResultBean> result;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A static nested class, so it can be created without a PrivacyBean instance.
     */
    public static class ResultBean implements Parcelable{

        private int userid;
        private int check_focus;
        private int check_fans;
        private int check_love;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getCheck_focus() {
            return check_focus;
        }

        public void setCheck_focus(int check_focus) {
            this.check_focus = check_focus;
        }

        public int getCheck_fans() {
            return check_fans;
        }

        public void setCheck_fans(int check_fans) {
            this.check_fans = check_fans;
        }

        public int getCheck_love() {
            return check_love;
        }

        public void setCheck_love(int check_love) {
            this.check_love = check_love;
        }

        @Override
        public int describeContents() {
            // Returning 0 marks that no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is userid, check_fans, check_focus, check_love, which differs from
            // the field declaration order; the Parcel constructor reads in this same order, and
            // swapping lines in only one of the two would put the check_fans value into
            // check_focus and the other way round.
            dest.writeInt(this.userid);
            dest.writeInt(this.check_fans);
            dest.writeInt(this.check_focus);
            dest.writeInt(this.check_love);
        }

        protected ResultBean(Parcel in) {
            this.userid = in.readInt();
            this.check_fans = in.readInt();
            this.check_focus = in.readInt();
            this.check_love = in.readInt();
        }

        /**
         * Android uses this CREATOR to rebuild entries from a Parcel; newArray only allocates an
         * array of nulls of the requested size.
         */
        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}

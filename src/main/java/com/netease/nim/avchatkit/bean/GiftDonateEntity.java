/*
 * Models one gift-sending record: a gift (id, name, icon, count) sent from one user to another,
 * plus any lucky-win results. A record is built from server JSON through the Gson key names, from
 * the Builder, or from a Parcel. Records with the same sender, receiver and gift id compare equal,
 * and mergeGift folds a newer record into an existing one by adding its count and passing its wins
 * through addWins. lastShowTime is only stored here; callers set and read it. The Parcel layout
 * puts the GiftEntity fields first, then this class's fields in one fixed order that writing and
 * reading must both keep.
 */
package com.netease.nim.avchatkit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回礼物信息
 */
public class GiftDonateEntity extends GiftEntity {

    /**
     * Gson fills count from the "num" key; addCount and mergeGift later increase it in place.
     */
    @SerializedName("num")
    private int count;

    /**
     * Kept apart from GiftEntity's own private name field. The getName override returns this one,
     * while super still writes and reads the parent's copy in the Parcel.
     */
    @SerializedName("giftName")
    private String name;

    @SerializedName("giftIcon")
    private String icon;

    /**
     * No builder method or mutator sets amount; it only gets a value from JSON or a Parcel.
     */
    private long amount;

    @SerializedName("fromidx")
    private long fromIdx;

    @SerializedName("fromNickname")
    private String fromName;

    @SerializedName("fromHeadpic")
    private String fromHeadPic;

    private int fromVipLevel;

    private int fromGradeLevel;

    @SerializedName("toidx")
    private long toIdx;

    @SerializedName("toNickname")
    private String toName;

    @SerializedName("toHeadpic")
    private String toHeadPic;

    private int toVipLevel;

    private int toGradeLevel;

    /**
     * 本地头像下载路径
     */
    private String localHeadPath;

    /**
     * Receiver-side counterpart of localHeadPath; here both are only carried through the Parcel
     * and toString.
     */
    private String toLocalHeadPath;

    /**
     * 上次展示时间
     */
    private long lastShowTime;

    /**
     * 如果该礼物是神秘礼物，则包含具体中奖情况
     */
    private List<LuckyWin> luckyWinList;

    /**
     * Copies only the ten builder fields. amount, the VIP and grade levels, the local paths,
     * lastShowTime, luckyWinList and GiftEntity's type and other fields keep their defaults (0,
     * false or null). The implicit super() runs GiftEntity's no-arg constructor.
     */
    private GiftDonateEntity(Builder builder) {
        this.id = builder.id;
        this.count = builder.count;
        this.name = builder.name;
        this.icon = builder.icon;
        this.fromIdx = builder.fromIdx;
        this.fromName = builder.fromName;
        this.fromHeadPic = builder.fromHeadPic;
        this.toIdx = builder.toIdx;
        this.toName = builder.toName;
        this.toHeadPic = builder.toHeadPic;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    public long getAmount() {
        return amount;
    }

    public long getFromIdx() {
        return fromIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromHeadPic() {
        return fromHeadPic;
    }

    public long getToIdx() {
        return toIdx;
    }

    public String getToName() {
        return toName;
    }

    public String getToHeadPic() {
        return toHeadPic;
    }

    public int getCount() {
        return count;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    /**
     * Adds to the current count with int arithmetic, so a negative argument lowers it and a sum
     * past Integer.MAX_VALUE wraps.
     */
    public void addCount(int count) {
        this.count = this.count + count;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    /**
     * The other record's getLuckyWinList never returns null, so at worst addWins gets an empty
     * list and returns at once. Its LuckyWin objects are taken by reference, not copied.
     */
    public void mergeGift(GiftDonateEntity newGift) {
        addCount(newGift.getCount());
        addWins(newGift.getLuckyWinList());
    }

    public void setLuckyWinList(List<LuckyWin> luckyWinList) {
        this.luckyWinList = luckyWinList;
    }

    /**
     * Lazily creates an empty list so callers never get null. The returned list is the live field,
     * so changes made through it change this record.
     */
    public List<LuckyWin> getLuckyWinList() {
        if (luckyWinList == null) {
            luckyWinList = new ArrayList<>();
        }
        return luckyWinList;
    }

    /**
     * Merges incoming wins into the list, keeping a group's summed winCount below 500 where it
     * can. If the own list is empty, all wins are added as given, without summing. Otherwise each
     * win is added onto the last group, unless both are below 500 and together would reach 500;
     * then the win becomes the new last group. Example: last group 300; win 100 makes 400; win 150
     * (400+150=550) is appended as a new group of 150; win 600 then merges into it, making 750,
     * because a count of 500 or more on either side always merges.
     */
    public void addWins(List<LuckyWin> wins) {
        if (wins == null || wins.size() == 0) {
            return;
        }
        if (luckyWinList == null) {
            luckyWinList = new ArrayList<>();
        }
        if (luckyWinList.size() == 0) {
            // 第一次的累积wins直接合并
            luckyWinList.addAll(wins);
        } else {
            // 最后一组倍数
            LuckyWin lastWin = luckyWinList.get(luckyWinList.size() - 1);
            // 累积倍数
            for (LuckyWin win : wins) {
                if (lastWin.getWinCount() >= 500 || win.getWinCount() >= 500 || lastWin.getWinCount() + win.getWinCount() < 500) {
                    // 最后一组合起来不能超过500倍，否则要重新添加
                    lastWin.setWinCount(lastWin.getWinCount() + win.getWinCount());
                } else {
                    // The appended object itself becomes the new group, so later wins are summed
                    // into it and the change shows in the caller's list too.
                    luckyWinList.add(win);
                    lastWin = win;
                }
            }
        }
    }

    /**
     * Equal when sender, receiver and gift id all match; count, wins and names are ignored. The
     * inherited hashCode returns the gift id, which equal records share, so hash-based collections
     * stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GiftDonateEntity)) {
            return false;
        }
        GiftDonateEntity entity = (GiftDonateEntity) o;
        return this.fromIdx == entity.getFromIdx() && this.toIdx == entity.getToIdx() && this.getId() == entity.getId();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor. This subclass needs its own
     * CREATOR because GiftEntity's would produce only the base type.
     */
    public static final Creator<GiftDonateEntity> CREATOR = new Creator<GiftDonateEntity>() {
        @Override
        public GiftDonateEntity createFromParcel(Parcel source) {
            return new GiftDonateEntity(source);
        }

        @Override
        public GiftDonateEntity[] newArray(int size) {
            return new GiftDonateEntity[size];
        }
    };

    /**
     * super writes GiftEntity's fields first. The order below must match the Parcel constructor
     * field by field, or every later value is read from the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.count);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeLong(this.amount);
        dest.writeLong(this.fromIdx);
        dest.writeString(this.fromName);
        dest.writeString(this.fromHeadPic);
        dest.writeInt(this.fromVipLevel);
        dest.writeInt(this.fromGradeLevel);
        dest.writeLong(this.toIdx);
        dest.writeString(this.toName);
        dest.writeString(this.toHeadPic);
        dest.writeInt(this.toVipLevel);
        dest.writeInt(this.toGradeLevel);
        dest.writeString(this.localHeadPath);
        dest.writeString(this.toLocalHeadPath);
        dest.writeLong(this.lastShowTime);
        dest.writeList(this.luckyWinList);
    }

    /**
     * Reads the parent fields through super, then this class's fields in the order writeToParcel
     * used.
     */
    protected GiftDonateEntity(Parcel in) {
        super(in);
        this.count = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.amount = in.readLong();
        this.fromIdx = in.readLong();
        this.fromName = in.readString();
        this.fromHeadPic = in.readString();
        this.fromVipLevel = in.readInt();
        this.fromGradeLevel = in.readInt();
        this.toIdx = in.readLong();
        this.toName = in.readString();
        this.toHeadPic = in.readString();
        this.toVipLevel = in.readInt();
        this.toGradeLevel = in.readInt();
        this.localHeadPath = in.readString();
        this.toLocalHeadPath = in.readString();
        this.lastShowTime = in.readLong();
        // The list is allocated before readList fills it, so luckyWinList is non-null after
        // unparceling.
        this.luckyWinList = new ArrayList<LuckyWin>();
        in.readList(this.luckyWinList, LuckyWin.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "GiftDonateEntity{" +
                "count=" + count +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", amount=" + amount +
                ", fromIdx=" + fromIdx +
                ", fromName='" + fromName + '\'' +
                ", fromHeadPic='" + fromHeadPic + '\'' +
                ", fromVipLevel=" + fromVipLevel +
                ", fromGradeLevel=" + fromGradeLevel +
                ", toIdx=" + toIdx +
                ", toName='" + toName + '\'' +
                ", toHeadPic='" + toHeadPic + '\'' +
                ", toVipLevel=" + toVipLevel +
                ", toGradeLevel=" + toGradeLevel +
                ", localHeadPath='" + localHeadPath + '\'' +
                ", toLocalHeadPath='" + toLocalHeadPath + '\'' +
                ", lastShowTime=" + lastShowTime +
                ", luckyWinList=" + luckyWinList +
                '}';
    }

    /**
     * 礼物构建器
     */
    public static final class Builder {
        /**
         * Holds only the subset of fields the private constructor copies; values never set stay 0
         * or null.
         */
        private int id;
        private int count;
        private String name;
        private String icon;
        private long fromIdx;
        private String fromName;
        private String fromHeadPic;
        private long toIdx;
        private String toName;
        private String toHeadPic;

        public Builder() {
        }

        public Builder id(int val) {
            id = val;
            return this;
        }

        public Builder count(int val) {
            count = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder icon(String val) {
            icon = val;
            return this;
        }

        public Builder fromIdx(long val) {
            fromIdx = val;
            return this;
        }

        public Builder fromName(String val) {
            fromName = val;
            return this;
        }

        public Builder fromHeadPic(String val) {
            fromHeadPic = val;
            return this;
        }

        public Builder toIdx(long val) {
            toIdx = val;
            return this;
        }

        public Builder toName(String val) {
            toName = val;
            return this;
        }

        public Builder toHeadPic(String val) {
            toHeadPic = val;
            return this;
        }

        /**
         * Each call makes a new entity from the builder's current values, so one Builder can
         * produce several records.
         */
        public GiftDonateEntity build() {
            return new GiftDonateEntity(this);
        }
    }
}

/*
 * Data holder for a user-profile response: an error code string, two tag lists and a list of
 * ResultBean user records. Each value has a plain getter and setter with no validation. No field
 * carries a rename annotation, so any name-based mapping uses the field names as written,
 * including the capitalized RadioSkillTags, RadioAppraiseTags, ChatPrice, ContactRate and
 * OnLineStatus. Most ResultBean flags are raw ints; only isradiohost, islive and isHasPKAuth have
 * boolean helpers, and each tests for the value 1.
 */
package com.netease.nim.avchatkit.bean;

import java.util.List;

public class OtherUserBean {

    /**
     * Kept as a String rather than a number, so callers compare it as text.
     */
    private String errorcode;
    private List<RadioSkillTagsBean> RadioSkillTags;
    private List<RadioAppraiseTagsBean> RadioAppraiseTags;
    /**
     * Stays null until something sets it; getResult hands the field back as is.
     */
    private List<ResultBean> result;

    /**
     * Returns the stored list itself, not a copy, so changes through it show here; it is null if
     * never set.
     */
    public List<RadioSkillTagsBean> getRadioSkillTags() {
        return RadioSkillTags;
    }

    public void setRadioSkillTags(List<RadioSkillTagsBean> RadioSkillTags) {
        this.RadioSkillTags = RadioSkillTags;
    }

    public List<RadioAppraiseTagsBean> getRadioAppraiseTags() {
        return RadioAppraiseTags;
    }

    public void setRadioAppraiseTags(List<RadioAppraiseTagsBean> RadioAppraiseTags) {
        this.RadioAppraiseTags = RadioAppraiseTags;
    }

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
     * Skill tag: a name and an image link string kept in image_rul, whose accessors keep that
     * spelling.
     */
    public static class RadioSkillTagsBean {

        private String skillname;
        private String image_rul;

        public String getSkillname() {
            return skillname;
        }

        public void setSkillname(String skillname) {
            this.skillname = skillname;
        }

        public String getImage_rul() {
            return image_rul;
        }

        public void setImage_rul(String image_rul) {
            this.image_rul = image_rul;
        }
    }

    /**
     * Appraisal tag: a name paired with an int count in nums.
     */
    public static class RadioAppraiseTagsBean {
        /**
         * skillname : 接地气
         * nums : 178
         */

        private String skillname;
        private int nums;

        public String getSkillname() {
            return skillname;
        }

        public void setSkillname(String skillname) {
            this.skillname = skillname;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }
    }

    /**
     * One user's profile record. Most values are stored exactly as received, with no range checks,
     * and flags use int codes instead of booleans.
     */
    public static class ResultBean {

        /**
         * userid is an int, so ids above Integer.MAX_VALUE can't be held here.
         */
        private int userid;
        private String usertruename;
        private String nickname;
        private String headimg;
        private int usersex;
        private String userlocation;
        private String dimensionality;
        private String userbgimg;
        private String userborn;
        private String useappversion;
        private String uniques;
        private String phonebrand;
        private int followNum;
        private int fansNum;
        private int zanNum;
        private int loveNum;
        private int videoNum;
        private int isDownload;
        //是否关注
        private int isFollow;
        private int userlevel;
        private int islive;
        private int isHasLiveAuth;
        private int isHasPKAuth;
        private int radiolevel;
        private String signature;
        private int check_fans;
        private int check_focus;
        private int check_love;
        private String longitude;
        private String usercity;
        private int isradiohost;
        /**
         * ChatPrice and ContactRate are Strings, so any numeric use needs parsing by the caller.
         */
        private String ChatPrice;
        private String ContactRate;
        private int OnLineStatus;
        /**
         * grade is a String, unlike userlevel and radiolevel, which are ints.
         */
        private String grade;
        private int auditstatus;
        private int hicoin;
        private String rtmpurl;
        private int serverid;
        private int roomid;
        private String userarea;

        public String getUserarea() {
            return userarea;
        }

        public void setUserarea(String userarea) {
            this.userarea = userarea;
        }

        public int getAuditstatus() {
            return auditstatus;
        }

        public void setAuditstatus(int auditstatus) {
            this.auditstatus = auditstatus;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getOnLineStatus() {
            return OnLineStatus;
        }

        /**
         * The parameter differs from the field OnLineStatus only in case, so the assignment needs
         * no this prefix and still targets the field.
         */
        public void setOnLineStatus(int onLineStatus) {
            OnLineStatus = onLineStatus;
        }

        public String getContactRate() {
            return ContactRate;
        }

        public void setContactRate(String contactRate) {
            ContactRate = contactRate;
        }

        /**
         * getIsradiohots, isRadiohots and setIsradiohots all work on the isradiohost field despite
         * the different spelling.
         */
        public int getIsradiohots() {
            return isradiohost;
        }

        /**
         * True only when isradiohost is 1; 0, any other code or an unset field gives false.
         */
        public boolean isRadiohots() {
            return isradiohost == 1;
        }

        public void setIsradiohots(int isradiohost) {
            this.isradiohost = isradiohost;
        }

        public String getChatPrice() {
            return ChatPrice;
        }

        public void setChatPrice(String ChatPrice) {
            this.ChatPrice = ChatPrice;
        }

        public String getUsercity() {
            return usercity;
        }

        public void setUsercity(String usercity) {
            this.usercity = usercity;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getDimensionality() {
            return dimensionality;
        }

        public void setDimensionality(String dimensionality) {
            this.dimensionality = dimensionality;
        }

        /**
         * check_fans, check_focus and check_love are raw ints with no boolean helper, so callers
         * interpret the codes themselves.
         */
        public int getCheck_fans() {
            return check_fans;
        }

        public void setCheck_fans(int check_fans) {
            this.check_fans = check_fans;
        }

        public int getCheck_focus() {
            return check_focus;
        }

        public void setCheck_focus(int check_focus) {
            this.check_focus = check_focus;
        }

        public int getCheck_love() {
            return check_love;
        }

        public void setCheck_love(int check_love) {
            this.check_love = check_love;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getUsertruename() {
            return usertruename;
        }

        public void setUsertruename(String usertruename) {
            this.usertruename = usertruename;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public int getUsersex() {
            return usersex;
        }

        public void setUsersex(int usersex) {
            this.usersex = usersex;
        }

        public String getUserlocation() {
            return userlocation;
        }

        public void setUserlocation(String userlocation) {
            this.userlocation = userlocation;
        }

        public String getUserbgimg() {
            return userbgimg;
        }

        public void setUserbgimg(String userbgimg) {
            this.userbgimg = userbgimg;
        }

        public String getUserborn() {
            return userborn;
        }

        public void setUserborn(String userborn) {
            this.userborn = userborn;
        }

        public String getUseappversion() {
            return useappversion;
        }

        public void setUseappversion(String useappversion) {
            this.useappversion = useappversion;
        }

        public String getUniques() {
            return uniques;
        }

        public void setUniques(String uniques) {
            this.uniques = uniques;
        }

        public String getPhonebrand() {
            return phonebrand;
        }

        public void setPhonebrand(String phonebrand) {
            this.phonebrand = phonebrand;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getZanNum() {
            return zanNum;
        }

        public void setZanNum(int zanNum) {
            this.zanNum = zanNum;
        }

        public int getLoveNum() {
            return loveNum;
        }

        public void setLoveNum(int loveNum) {
            this.loveNum = loveNum;
        }

        public int getIsDownload() {
            return isDownload;
        }

        public void setIsDownload(int isDownload) {
            this.isDownload = isDownload;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(int userlevel) {
            this.userlevel = userlevel;
        }

        public int getIslive() {
            return islive;
        }

        /**
         * True only when islive is 1; getIslive still returns the raw code.
         */
        public boolean isLiving() {
            return islive == 1;
        }

        public void setIslive(int islive) {
            this.islive = islive;
        }

        public int getIsHasLiveAuth() {
            return isHasLiveAuth;
        }

        public void setIsHasLiveAuth(int isHasLiveAuth) {
            this.isHasLiveAuth = isHasLiveAuth;
        }

        public int getIsHasPKAuth() {
            return isHasPKAuth;
        }

        /**
         * The method shares the field's name, which Java allows since fields and methods use
         * separate namespaces. It is true only for 1, while getIsHasPKAuth returns the raw int.
         */
        public boolean isHasPKAuth() {
            return isHasPKAuth == 1;
        }

        public void setIsHasPKAuth(int isHasPKAuth) {
            this.isHasPKAuth = isHasPKAuth;
        }

        public int getRadiolevel() {
            return radiolevel;
        }

        public void setRadiolevel(int radiolevel) {
            this.radiolevel = radiolevel;
        }

        public int getHicoin() {
            return hicoin;
        }

        public void setHicoin(int hicoin) {
            this.hicoin = hicoin;
        }

        /**
         * rtmpurl, serverid and roomid are set independently; nothing here checks that they are
         * filled together.
         */
        public String getRtmpurl() {
            return rtmpurl;
        }

        public void setRtmpurl(String rtmpurl) {
            this.rtmpurl = rtmpurl;
        }

        public int getServerid() {
            return serverid;
        }

        public void setServerid(int serverid) {
            this.serverid = serverid;
        }

        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }
    }
}

package com.norsanex.mokavideo.bean;

import java.util.List;

/**
 * Response holder for the login call; the field names mirror the response keys, so renaming a
 * field (including the capitalised RadioSkillTags and RadioAppraiseTags) changes which key it
 * binds to.
 */
public class LoginResultBean {

    private String errorcode;
    /**
     * Left null when the response has no result key; callers read it as a list even when a single
     * user is expected.
     */
    private List<ResultBean> result;
    private List<RadioSkillTagsBean> RadioSkillTags;
    private List<RadioAppraiseTagsBean> RadioAppraiseTags;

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

    public List<RadioSkillTagsBean> getRadioSkillTags() {
        return RadioSkillTags;
    }

    public void setRadioSkillTags(List<RadioSkillTagsBean> radioSkillTags) {
        RadioSkillTags = radioSkillTags;
    }

    public List<RadioAppraiseTagsBean> getRadioAppraiseTags() {
        return RadioAppraiseTags;
    }

    public void setRadioAppraiseTags(List<RadioAppraiseTagsBean> radioAppraiseTags) {
        RadioAppraiseTags = radioAppraiseTags;
    }

    /**
     * One user record from the login result. Flag fields are ints where 1 means set; the isXxx
     * boolean helpers compare against exactly 1, so any other value, including 2, reads as false.
     */
    public static class ResultBean {

        /**
         * Read and written through getIsradiohots and setIsradiohots, whose spelling differs from
         * the field name; property-based mappers see "isradiohots" as the accessor name.
         */
        private int isradiohost;
        private int userid;
        private String usertruename;
        private String nickname;
        private String headimg;
        private int usersex;
        private String userlocation;
        private String userbgimg;
        private String userborn;
        private String useappversion;
        private String uniques;
        private String phonebrand;
        private int followNum;
        private int fansNum;
        private int zanNum;
        private int loveNum;
        private int isDownload;
        private int videoNum;
        private String signature;
        /**
         * Kept as an int, so any fractional amount in the response cannot be represented here.
         */
        private int withDrawAmount;
        /**
         * MokaToken and RefreshToken are capitalised, so their setters assign without "this." and
         * the binding key keeps the capital letter.
         */
        private String MokaToken;
        private String RefreshToken;
        private String accid;
        private String imtoken;
        private int userlevel;
        private String userarea;
        private int radiolevel;

        /**
         * Accessors for userarea sit ahead of the remaining field declarations; the order has no
         * effect on binding.
         */
        public String getUserarea() {
            return userarea;
        }

        public void setUserarea(String userarea) {
            this.userarea = userarea;
        }

        private int isHasPKAuth;
        private int isHasLiveAuth;
        private int islive;
        /**
         * Both dimensionality and longitude are strings, so any numeric use must parse them and
         * handle null or empty values.
         */
        private String dimensionality;
        private String longitude;
        private String usercity;
        /**
         * ContactRate and ChatPrice arrive as strings rather than numbers and are passed through
         * unchanged.
         */
        private String ContactRate;
        private String ChatPrice;
        private int OnLineStatus;
        private String grade;
        private int auditstatus;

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
         * This getter and its setter are named "Isradiohots" while the field is isradiohost; keep
         * the pair together if either is renamed.
         */
        public int getIsradiohots() {
            return isradiohost;
        }

        public void setIsradiohots(int isradiohots) {
            this.isradiohost = isradiohots;
        }

        public String getChatPrice() {
            return ChatPrice;
        }

        public void setChatPrice(String chatPrice) {
            ChatPrice = chatPrice;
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

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getWithDrawAmount() {
            return withDrawAmount;
        }

        public void setWithDrawAmount(int withDrawAmount) {
            this.withDrawAmount = withDrawAmount;
        }

        public String getMokaToken() {
            return MokaToken;
        }

        public void setMokaToken(String mokaToken) {
            MokaToken = mokaToken;
        }

        public String getRefreshToken() {
            return RefreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            RefreshToken = refreshToken;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getImtoken() {
            return imtoken;
        }

        public void setImtoken(String imtoken) {
            this.imtoken = imtoken;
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
         * True only when islive is exactly 1; 0, negative values and other codes all count as not
         * live.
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

        /**
         * The same 1-only rule as isLiving, applied to isHasLiveAuth.
         */
        public boolean isHasLiveAuth() {
            return isHasLiveAuth == 1;
        }

        public void setIsHasLiveAuth(int isHasLiveAuth) {
            this.isHasLiveAuth = isHasLiveAuth;
        }

        public int getIsHasPKAuth() {
            return isHasPKAuth;
        }

        /**
         * The same 1-only rule, applied to isHasPKAuth.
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
    }

    /**
     * A skill tag entry; image_rul is spelled this way so that it matches the response key.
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
     * An appraisal tag with its count. skillname starts as an empty string so it is non-null when
     * the key is absent, but an explicit null from the response still replaces it.
     */
    public static class RadioAppraiseTagsBean {

        private int nums;
        private String skillname="";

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
}

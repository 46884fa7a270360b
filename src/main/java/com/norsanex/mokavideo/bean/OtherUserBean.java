package com.norsanex.mokavideo.bean;

import java.util.List;

/**
 * Response holder for another user's profile; it mirrors LoginResultBean but has its own nested
 * types, so objects of one cannot be assigned to the other.
 */
public class OtherUserBean {

    private String errorcode;
    private List<ResultBean> result;
    private List<RadioAppraiseTagsBean> RadioAppraiseTags;
    private List<RadioSkillTagsBean> RadioSkillTags;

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
     * Another user's profile record. Unlike the login record it adds follow and check flags,
     * hicoin, and the stream fields rtmpurl, serverid and roomid, and it has no tokens.
     */
    public static class ResultBean {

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
        private int isFollow;
        private String signature;
        private int userlevel;
        private int hicoin;
        private int radiolevel;
        private String rtmpurl;
        private int serverid;
        private int roomid;
        private String usercity;
        private String dimensionality;
        private String ContactRate;
        private String ChatPrice;
        private int OnLineStatus;
        private String grade;
        private int check_fans;
        private int check_focus;
        private int check_love;
        private int auditstatus;
        private String longitude;
        private int islive;
        private int isHasLiveAuth;
        private int isHasPKAuth;
        /**
         * The userarea field is declared below these accessors; position does not affect binding.
         */
        public String getUserarea() {
            return userarea;
        }

        public void setUserarea(String userarea) {
            this.userarea = userarea;
        }

        private String userarea;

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
         * The accessors are spelled "Isradiohots" but back the isradiohost field declared further
         * down.
         */
        public int getIsradiohots() {
            return isradiohost;
        }

        /**
         * True only for exactly 1, which matches the field's documented 1 or 0 values.
         */
        public boolean isRadiohots() {
            return isradiohost==1;
        }

        public void setIsradiohots(int isradiohost) {
            this.isradiohost = isradiohost;
        }

        public String getChatPrice() {
            return ChatPrice;
        }

        public void setChatPrice(String chatPrice) {
            ChatPrice = chatPrice;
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
         * The check_ flags are raw ints with no boolean helpers; callers must choose their own
         * comparison.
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

        /**
         * 是否是主播 1 有权限 0 没权限
         */
        private int isradiohost;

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

        /**
         * isFollow has no boolean helper, so callers compare the raw value themselves.
         */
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
         * True only when islive is exactly 1.
         */
        public boolean isLiving() {
            return islive == 1;
        }

        public void setIslive(int islive) {
            this.islive = islive;
        }

        /**
         * There is no isHasLiveAuth boolean helper in this type, unlike
         * LoginResultBean.ResultBean; use the raw int.
         */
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
         * True only when isHasPKAuth is exactly 1.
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

    /**
     * Unlike the login variant, skillname has no default value and stays null when the key is
     * missing.
     */
    public static class RadioAppraiseTagsBean {

        private int nums;
        private String skillname;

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
     * image_rul is spelled this way so that it matches the response key; renaming it breaks the
     * binding.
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
}

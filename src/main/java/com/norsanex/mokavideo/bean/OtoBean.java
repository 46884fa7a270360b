/*
 * Models one response carrying a string error code, a list of user result entries and two weekly
 * ranking lists, each reached through plain getters and setters that store and return the list
 * references as given. The three entry types are inner (non-static) classes, so creating one with
 * new needs an enclosing OtoBean instance. The two ranking entry types declare the same nine
 * fields but share no common supertype, so code that handles both must treat them as separate
 * types. Nothing here validates, copies or defaults any field, so every list stays null until a
 * setter assigns it.
 */
package com.norsanex.mokavideo.bean;

import java.util.List;

public class OtoBean {

    /**
     * Kept as a String rather than a number, so callers compare it as text; it is null until set.
     */
    private String errorcode;
    /**
     * Holds the user entries; the getter hands back this same list object, so changes made through
     * it are seen by every holder of this bean.
     */
    private List<ResultBean> result;
    /**
     * The field name starts with a capital letter, but the accessors follow the usual getX/setX
     * form, so getMetalWeekRankingList reads this field.
     */
    private List<MetalWeekRankingBean> MetalWeekRankingList;
    /**
     * Same layout as the metal list above but holding the other ranking entry type; the two lists
     * are set and read independently of each other.
     */
    private List<CharmWeekRankingBean> CharmWeekRankingList;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the reference without copying or null checking; passing null makes getResult return
     * null.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public List<MetalWeekRankingBean> getMetalWeekRankingList() {
        return MetalWeekRankingList;
    }

    public void setMetalWeekRankingList(List<MetalWeekRankingBean> MetalWeekRankingList) {
        this.MetalWeekRankingList = MetalWeekRankingList;
    }

    public List<CharmWeekRankingBean> getCharmWeekRankingList() {
        return CharmWeekRankingList;
    }

    public void setCharmWeekRankingList(List<CharmWeekRankingBean> CharmWeekRankingList) {
        this.CharmWeekRankingList = CharmWeekRankingList;
    }

    /**
     * An inner class, so each instance holds a hidden reference to the OtoBean it was created
     * from.
     */
    public class ResultBean {

        private int userid;
        /**
         * A double, so fractional prices such as 1.5 are kept as given; no rounding or formatting
         * is done in this class.
         */
        private double chatprice;
        /**
         * An int in this type, while both ranking types store onlinestatus as a String, so
         * comparing the value across types needs a conversion.
         */
        private int onlinestatus;
        private String usercity;
        private String coverpicurl;
        private String chatpricedescribe;
        private String skillname;
        private String hotradiohost;
        private String nickname;
        /**
         * Plain int; nothing in this class orders the result list by it.
         */
        private int sort;
        private int connectcount;
        private int userclientcount;
        private String userarea;
        private String emoji;
        private String starurl;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public double getChatprice() {
            return chatprice;
        }

        public void setChatprice(double chatprice) {
            this.chatprice = chatprice;
        }

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public void setOnlinestatus(int onlinestatus) {
            this.onlinestatus = onlinestatus;
        }

        public String getUsercity() {
            return usercity;
        }

        public void setUsercity(String usercity) {
            this.usercity = usercity;
        }

        public String getCoverpicurl() {
            return coverpicurl;
        }

        public void setCoverpicurl(String coverpicurl) {
            this.coverpicurl = coverpicurl;
        }

        public String getChatpricedescribe() {
            return chatpricedescribe;
        }

        public void setChatpricedescribe(String chatpricedescribe) {
            this.chatpricedescribe = chatpricedescribe;
        }

        public String getSkillname() {
            return skillname;
        }

        public void setSkillname(String skillname) {
            this.skillname = skillname;
        }

        public String getHotradiohost() {
            return hotradiohost;
        }

        public void setHotradiohost(String hotradiohost) {
            this.hotradiohost = hotradiohost;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getConnectcount() {
            return connectcount;
        }

        public void setConnectcount(int connectcount) {
            this.connectcount = connectcount;
        }

        public int getUserclientcount() {
            return userclientcount;
        }

        public void setUserclientcount(int userclientcount) {
            this.userclientcount = userclientcount;
        }

        public String getUserarea() {
            return userarea;
        }

        public void setUserarea(String userarea) {
            this.userarea = userarea;
        }

        public String getEmoji() {
            return emoji;
        }

        public void setEmoji(String emoji) {
            this.emoji = emoji;
        }

        public String getStarurl() {
            return starurl;
        }

        public void setStarurl(String starurl) {
            this.starurl = starurl;
        }
    }

    /**
     * Matches CharmWeekRankingBean field for field and type for type, yet the two are unrelated
     * types, so a change to one is not carried over to the other.
     */
    public class MetalWeekRankingBean
    {

        private String rankingname;
        private int userid;
        private String headimg;
        /**
         * goldbar and hicoin are Strings, so summing or comparing them as numbers needs parsing
         * first, and a non-numeric value would fail at that parse rather than here.
         */
        private String goldbar;
        private String hicoin;
        private String nickname;
        private String rankingstype;
        private String sex;
        /**
         * A String here, unlike the int onlinestatus in ResultBean.
         */
        private String onlinestatus;

        public String getRankingname() {
            return rankingname;
        }

        public void setRankingname(String rankingname) {
            this.rankingname = rankingname;
        }

        /**
         * userid is the only int field of this type; every other field is a String.
         */
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getGoldbar() {
            return goldbar;
        }

        public void setGoldbar(String goldbar) {
            this.goldbar = goldbar;
        }

        public String getHicoin() {
            return hicoin;
        }

        public void setHicoin(String hicoin) {
            this.hicoin = hicoin;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRankingstype() {
            return rankingstype;
        }

        public void setRankingstype(String rankingstype) {
            this.rankingstype = rankingstype;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getOnlinestatus() {
            return onlinestatus;
        }

        public void setOnlinestatus(String onlinestatus) {
            this.onlinestatus = onlinestatus;
        }
    }

    /**
     * Also an inner class tied to an enclosing OtoBean; its accessors mirror MetalWeekRankingBean
     * exactly.
     */
    public class CharmWeekRankingBean {

        private String rankingname;
        private int userid;
        private String headimg;
        private String goldbar;
        private String hicoin;
        private String nickname;
        private String rankingstype;
        private String sex;
        private String onlinestatus;

        public String getRankingname() {
            return rankingname;
        }

        public void setRankingname(String rankingname) {
            this.rankingname = rankingname;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getGoldbar() {
            return goldbar;
        }

        public void setGoldbar(String goldbar) {
            this.goldbar = goldbar;
        }

        public String getHicoin() {
            return hicoin;
        }

        public void setHicoin(String hicoin) {
            this.hicoin = hicoin;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRankingstype() {
            return rankingstype;
        }

        public void setRankingstype(String rankingstype) {
            this.rankingstype = rankingstype;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getOnlinestatus() {
            return onlinestatus;
        }

        public void setOnlinestatus(String onlinestatus) {
            this.onlinestatus = onlinestatus;
        }
    }
}

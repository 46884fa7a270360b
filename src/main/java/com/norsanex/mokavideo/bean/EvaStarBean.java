package com.norsanex.mokavideo.bean;

import java.util.List;

/**
 * Rating options reply for the evaluation page; isfollow is 1 when the user already follows the
 * anchor.
 */
public class EvaStarBean {

    private String errorcode;
    /**
     * Any value other than 1 counts as not following.
     */
    private int isfollow;
    private List<ResultBean> result;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One star level: star (1-5), its describe text and tags as comma-separated "content:id" pairs.
     */
    public static class ResultBean {

        private int star;
        private String describe;
        /**
         * Example: "Nice:3,Funny:7" splits on commas into two tags, and each splits on ':' into
         * content and id, such as "Nice" and 3. Content holding a comma or colon would split
         * wrongly.
         */
        private String tags;

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}

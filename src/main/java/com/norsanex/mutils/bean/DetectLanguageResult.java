package com.norsanex.mutils.bean;

import java.util.List;

/**
 * 语言探测接口返回, 成功时有 data, 失败时有 error
 * {"data":{"detections":[[{"language":"en","isReliable":false,"confidence":1}]]}}
 * {"error":{"code":400,"message":"..."}}
 */
public class DetectLanguageResult {

    /**
     * Gson fills these by field name, so renaming a field breaks parsing. A key absent from the
     * JSON leaves the field null.
     */
    private DetectData data;
    private ErrorBean error;

    public DetectData getData() {
        return data;
    }

    public ErrorBean getError() {
        return error;
    }

    public static class DetectData {

        /**
         * 每段原文一组探测结果
         */
        private List<List<DetectionsBean>> detections;

        /**
         * The outer list has one entry per input text and the inner list one per candidate. For
         * the sample above, get(0).get(0).getLanguage() gives "en".
         */
        public List<List<DetectionsBean>> getDetections() {
            return detections;
        }

        public static class DetectionsBean {

            private String language;

            public String getLanguage() {
                return language;
            }
        }
    }

    public static class ErrorBean {

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}

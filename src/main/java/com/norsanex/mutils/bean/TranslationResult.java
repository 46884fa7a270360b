package com.norsanex.mutils.bean;

import java.util.List;

/**
 * 翻译接口返回, 成功时有 data, 失败时有 error
 * {"data":{"translations":[{"translatedText":"..."}]}}
 * {"error":{"code":400,"message":"..."}}
 */
public class TranslationResult {

    /**
     * Gson sets fields by name. On the error shape, data stays null, so check error before reading
     * data.
     */
    private TranslationData data;
    private ErrorBean error;

    public TranslationData getData() {
        return data;
    }

    public ErrorBean getError() {
        return error;
    }

    public static class TranslationData {

        private List<TranslationsBean> translations;

        /**
         * Null when the response had no data block.
         */
        public List<TranslationsBean> getTranslations() {
            return translations;
        }

        public static class TranslationsBean {

            private String translatedText;

            public String getTranslatedText() {
                return translatedText;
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

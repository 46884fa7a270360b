package com.norsanex.mutils;

/**
 * 翻译工具类
 */

public interface ITranslateUtil {
    /**
     * 翻译成本地语言
     *
     * @param originalText 原文
     * @param callBack     callback
     */
    void translateToLocalLanguage( String originalText, final CallBack callBack);

    /**
     * 翻译成目标语言
     *
     * @param originalText 原文
     * @param targetCode   目标语言代码
     * @param callBack     callBack
     */
    void translateToLanguage( String originalText, String targetCode, final CallBack callBack);

    /**
     * 探测语言并翻译接口
     *
     * @param originalText 原文
     * @param callBack     callBack
     */
    void detectAndTranslate( String originalText, DetectTranslateCallBack callBack);

    /**
     * 探测目标语言并翻译接口
     *
     * @param originalText 原文
     * @param callBack     callBack
     */
    void detectAndTranslate( String originalText,String target, DetectTranslateCallBack callBack);
    /**
     * 更新平台Key
     */
    void refreshTranslateKey();

    /**
     * Each request should end in exactly one of onSuccess or onFailed.
     */
    interface CallBack {

        /**
         * 翻译成功回调结果
         */
         void onSuccess( CharSequence translatedText);

        /**
         * 翻译失败
         */
         void onFailed( String error);

    }

    /**
     * 探测翻译接口
     */
    interface DetectTranslateCallBack extends CallBack {

        /**
         * 探测语言和本地语言相同,不确定是否需要翻译
         */
         void onDetectNoTranslate();
    }

}

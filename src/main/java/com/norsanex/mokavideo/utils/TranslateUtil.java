/*
 * Translates text through the Google Cloud Translation v2 REST endpoints. The API key comes from
 * the app's own backend, is decoded with AESUtil, and is cached in a static field. Each public
 * entry point fetches the key first when the cache is empty. It then either translates directly,
 * or detects the source language and translates only when it differs from the target. A 400 error
 * response clears the key and retries once, guarded by needUpdateKey, which every other outcome
 * resets to true. Callbacks run on the main thread and may be null.
 */
package com.norsanex.mokavideo.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.norsanex.mokavideo.base.App;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mutils.AESUtil;
import com.norsanex.mutils.ITranslateUtil;
import com.norsanex.mutils.bean.DetectLanguageResult;
import com.norsanex.mutils.bean.TranslationResult;
import com.netease.nim.uikit.business.session.emoji.EmojiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;

public class TranslateUtil implements ITranslateUtil {

    /**
     * The key is static, so every instance shares it. An empty value means it must be fetched
     * before the next request.
     */
    private static String TranslateKey;

    /**
     * This flag belongs to each instance and allows exactly one key refresh after a 400. It is set
     * to false for that retry, so a second 400 reports failure instead of looping.
     */
    private boolean needUpdateKey = true;

    @Override
    public void translateToLocalLanguage(String text, CallBack callBack) {
        // The target is the device locale's language code, for example "en" or "zh".
        translateToLanguage(text, App.sContext.getResources().getConfiguration().locale.getLanguage(), callBack);
    }

    @Override
    public void translateToLanguage(String text, String language, CallBack callBack) {
        // A missing key is fetched first, and translation runs in its success callback. If
        // fetching the key fails, the caller gets onFailed("") without the server's message.
        if (TextUtils.isEmpty(TranslateKey)) {
            getTranslateKey(new CallBack() {
                @Override
                public void onSuccess(CharSequence result) {
                    translate(language, text, callBack);
                }

                @Override
                public void onFailed(String error) {
                    if (callBack != null) {
                        callBack.onFailed("");
                    }
                }
            });
        } else {
            translate(language, text, callBack);
        }
    }

    @Override
    public void detectAndTranslate(String text, DetectTranslateCallBack callBack) {
        detectAndTranslate(text, App.sContext.getResources().getConfiguration().locale.getLanguage(), callBack);
    }

    @Override
    public void detectAndTranslate(String text, String language, DetectTranslateCallBack callBack) {
        if (TextUtils.isEmpty(TranslateKey)) {
            getTranslateKey(new CallBack() {
                @Override
                public void onSuccess(CharSequence result) {
                    detect(language, text, callBack);
                }

                @Override
                public void onFailed(String error) {
                    if (callBack != null) {
                        callBack.onFailed("");
                    }
                }
            });
        } else {
            detect(language, text, callBack);
        }
    }

    @Override
    public void refreshTranslateKey() {
        // Fetches a new key with no callback, so the only effect is an updated cached key.
        getTranslateKey(null);
    }

    @SuppressLint("CheckResult")
    private void translate(String language, String text, CallBack callBack) {
        // The key is sent with the text after emoji are escaped. The last observeOn puts the
        // result on the main thread.
        RetrofitFactory.getIpInstance().translateText("https://translation.googleapis.com/language/translate/v2", TranslateKey, language, replaceEmoticons(text))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TranslationResult>() {
                    @Override
                    public void accept(TranslationResult translationResult) throws Exception {
                        // The service reports errors inside a parsed response object rather than
                        // as a stream error.
                        if (translationResult.getError() != null) {
                            if (translationResult.getError().getCode() == 400 &&
                                    needUpdateKey) {
                                // key rejected: fetch a fresh one and retry once
                                needUpdateKey = false;
                                TranslateKey = "";
                                // The retry goes through translateToLanguage, which sees the empty
                                // key and fetches a new one before translating again.
                                translateToLanguage(text, language,
                                        callBack);
                            } else {
                                if (callBack != null) {
                                    callBack.onFailed(translationResult.getError().getMessage());
                                }
                                // Resetting the flag lets a later call refresh the key once more.
                                needUpdateKey = true;
                            }
                        } else {
                            needUpdateKey = true;
                            StringBuilder builder = new StringBuilder();
                            if (translationResult.getData() != null && translationResult.getData().getTranslations() != null) {
                                // Translated pieces are joined in order with no separator. A
                                // response without data still succeeds, with an empty string.
                                for (TranslationResult.TranslationData.TranslationsBean translationsBean :
                                        translationResult.getData().getTranslations()) {
                                    builder.append(translationsBean.getTranslatedText());
                                }
                            }
                            if (callBack != null) {
                                callBack.onSuccess(String.valueOf(builder));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures end here, and their details are not passed
                        // to the callback.
                        needUpdateKey = true;
                        if (callBack != null) {
                            callBack.onFailed("");
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void detect(String targetLanguage, String text, DetectTranslateCallBack callBack) {
        RetrofitFactory.getIpInstance().detectLanguage("https://translation.googleapis.com/language/translate/v2/detect", TranslateKey, replaceEmoticons(text))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DetectLanguageResult>() {
                    @Override
                    public void accept(DetectLanguageResult detectLanguageResult) {
                        if (detectLanguageResult.getError() != null) {
                            // Same one-time key refresh as translate; the retry keeps the
                            // given targetLanguage.
                            if (detectLanguageResult.getError().getCode() == 400 &&
                                    needUpdateKey) {
                                needUpdateKey = false;
                                TranslateKey = "";
                                detectAndTranslate(text, targetLanguage, callBack);
                            } else {
                                if (callBack != null) {
                                    callBack.onFailed(detectLanguageResult.getError().getMessage());
                                }
                                needUpdateKey = true;
                            }
                        } else {
                            needUpdateKey = true;
                            // Only the first detection in the first list is used.
                            String language = null;
                            if (detectLanguageResult.getData() != null &&
                                    detectLanguageResult.getData().getDetections() != null &&
                                    detectLanguageResult.getData().getDetections() != null &&
                                    detectLanguageResult.getData().getDetections().size() > 0 &&
                                    detectLanguageResult.getData().getDetections().get(0).size() > 0) {
                                language = detectLanguageResult.getData().getDetections().get(0).get(0).getLanguage();
                            }
                            if (!TextUtils.isEmpty(language)) {
                                // Any two codes that both contain "zh" count as the same language,
                                // so a target "zh" and a detected "zh-TW" skip translation.
                                if (targetLanguage.contains("zh") && language.contains("zh")) {
                                    if (callBack != null) {
                                        callBack.onDetectNoTranslate();
                                    }
                                } else if (targetLanguage.contains(language)) {
                                    if (callBack != null) {
                                        callBack.onDetectNoTranslate();
                                    }
                                } else {
                                    // Because this call passes the DetectTranslateCallBack as a
                                    // CallBack, the final result arrives through onSuccess or
                                    // onFailed.
                                    translate(targetLanguage, text, callBack);
                                }
                            } else {
                                // When no language is detected, the text is treated as needing no
                                // translation.
                                if (callBack != null) {
                                    callBack.onDetectNoTranslate();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        needUpdateKey = true;
                        if (callBack != null) {
                            callBack.onFailed("");
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getTranslateKey(CallBack callBack) {
        // The key request goes through RetrofitFactory.getInstance(), while the translation calls
        // use getIpInstance().
        RetrofitFactory.getInstance().getTranslateKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // Only the exact errorcode "00000:ok" counts as success. The key itself is
                        // carried in the message field.
                        if ("00000:ok".equals(baseBean.getErrorcode())) {
                            TranslateKey = AESUtil.decode(baseBean.getMessage());
                            if (callBack != null) {
                                callBack.onSuccess("");
                            }
                        } else {
                            // The cached key is left as it was. If it was empty, the next call
                            // will fetch again.
                            needUpdateKey = true;
                            if (callBack != null) {
                                callBack.onFailed("");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        needUpdateKey = true;
                        if (callBack != null) {
                            callBack.onFailed("");
                        }
                    }
                });
    }

    // wraps each emoji in a no-translate span so the translation service leaves it untouched
    private static String replaceEmoticons(String source) {
        // Null or empty input becomes "", so a request never sends null text.
        if(TextUtils.isEmpty(source)){
            return "";
        }
        int start = 0;
        StringBuffer result = new StringBuffer("");
        // Text between matches is copied as it is. For a match at 3–7 in a 9-character string, the
        // output is characters 0–3, the wrapped match, and then characters 7–9.
        Matcher m = EmojiManager.getPattern().matcher(source);
        while (m.find()) {
            int startIndex = m.start();
            int endIndex = m.end();
            result.append(source.substring(start, startIndex))
                    .append("<span translate=\"no\">")
                    .append(source.substring(startIndex, endIndex))
                    .append("</span>");
            start = endIndex;
        }

        // When nothing matched, the source string itself is returned.
        if (start == 0)
            return source;
        result.append(source.substring(start));
        return result.toString();
    }
}

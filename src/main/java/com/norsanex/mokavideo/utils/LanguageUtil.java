package com.norsanex.mokavideo.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Reads a string resource in a given language, whatever the app's current one.
 */
public class LanguageUtil {

    public static String getStringByLocale(Context context, int resId, String language, String country) {
        // A copy, so the app's own configuration and language stay unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language, country));
        // A new context is built on every call.
        return context.createConfigurationContext(configuration).getResources().getString(resId);
    }

    public static String getStringToEnglish(Context context, int resId) {
        return getStringByLocale(context, resId, "en", "US");
    }
}

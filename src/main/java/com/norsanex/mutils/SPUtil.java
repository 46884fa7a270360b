package com.norsanex.mutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类, 全局一个实例, 所有数据存在同一个文件里
 */
public class SPUtil {

    private static final String SP_NAME = "moka_config";

    /**
     * This context is held for the whole process, but it is only read when the first instance is
     * built.
     */
    private static Context mContext;

    private static volatile SPUtil singleton;

    private SharedPreferences mSp;

    private SPUtil(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 在 Application 中设置, 之后创建实例时优先使用这个 context
     */
    public static void setContext(Context context) {
        mContext = context;
    }

    public static SPUtil getInstance(Context context) {
        if (singleton == null) {
            synchronized (SPUtil.class) {
                if (singleton == null) {
                    // The first call fixes which context opens the file. A later setContext does
                    // not change the existing instance.
                    singleton = new SPUtil(mContext != null ? mContext : context.getApplicationContext());
                }
            }
        }
        return singleton;
    }

    public int getInt(String key) {
        return mSp.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        mSp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives "" rather than null.
        return mSp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    /**
     * 当前登录用户id, 未登录为0
     */
    public int getUserId() {
        // Default 0 here is the same test ToolUtils.isLogin uses.
        return getInt(Contact.USER_ID);
    }

    public String getUserName() {
        return getString(Contact.USER_NAME);
    }
}

package com.norsanex.mutils;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理: 记录日志后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static volatile CrashHandler singleton;

    private Context mContext;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (singleton == null) {
            synchronized (CrashHandler.class) {
                if (singleton == null) {
                    singleton = new CrashHandler();
                }
            }
        }
        return singleton;
    }

    public void init(Context context) {
        // The field is held until a crash, so whatever context is passed stays referenced for the
        // life of the process.
        mContext = context;
        // 重复 init 时不能把自己当成默认处理, 否则崩溃时会无限递归
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // On repeated init, mDefaultHandler keeps the handler found on the first call.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logging comes first, then the earlier handler gets the exception, so the usual crash
        // behaviour still follows.
        Log.e(TAG, "uncaught exception in " + thread.getName() + ", version "
                + ToolUtils.getVersionName(mContext) + ", model " + ToolUtils.getSystemModel(), ex);
        // If no handler was set before init, the crash is only logged here.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}

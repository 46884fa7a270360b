package com.norsanex.mutils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理, BaseActivity 在创建时入栈, 销毁时出栈
 */
public class ActivityManagerUtil {

    private static volatile ActivityManagerUtil singleton;

    /**
     * Stack is backed by a synchronized Vector, and its last element is the top, so the newest
     * pushed Activity counts as current.
     */
    private Stack<Activity> activityStack = new Stack<>();

    private ActivityManagerUtil() {
    }

    public static ActivityManagerUtil getActivityManager() {
        if (singleton == null) {
            synchronized (ActivityManagerUtil.class) {
                if (singleton == null) {
                    singleton = new ActivityManagerUtil();
                }
            }
        }
        return singleton;
    }

    public void pushActivity2Stack(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivityStack(Activity activity) {
        // Removes by equals wherever the Activity sits, not only at the top. An Activity that is
        // not in the stack is ignored.
        activityStack.remove(activity);
    }

    /**
     * 栈顶的 Activity, 栈为空时返回 null
     */
    public Activity getCurrentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }
}

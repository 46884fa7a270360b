package com.norsanex.mokavideo.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Works around InputMethodManager keeping the last focused view, and so the closing screen,
 * alive after it is destroyed. Call from onDestroy.
 */
public class InputMethodManagerUtils {

    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Hidden fields that hold views; they differ across Android versions, so missing ones are
        // expected.
        String[] fields = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String name : fields) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                // The fields are private, so reflection needs access switched on.
                field.setAccessible(true);
                Object value = field.get(imm);
                // Only views that belong to the closing screen are cleared; a view of another
                // screen means that screen owns the input method now.
                if (value instanceof View) {
                    View view = (View) value;
                    // Compared by identity, so destContext must be the activity itself, not its
                    // application context.
                    if (view.getContext() == destContext) {
                        field.set(imm, null);
                    } else {
                        // break also skips the remaining fields, leaving them as they are.
                        break;
                    }
                }
            } catch (Throwable t) {
                // The field is hidden or missing on this Android version; nothing to clear.
            }
        }
    }
}

/*
 * Callback contract for reporting a named event with a Context.
 */
package com.norsanex.mutils;

import android.content.Context;

public interface IClickAgent {
    void onEvent(Context context, String id);
}

/* Stand-in for the Android-PickerView interface of the same name (not served): the picked date and the view the picker was shown for. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

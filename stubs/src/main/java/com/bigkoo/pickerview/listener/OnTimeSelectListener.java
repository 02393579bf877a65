// Small stand-in for Android-PickerView 4.x, written for this app, because the library is not served on Maven Central.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

/*
 * Abstract TextWatcher with empty before and after callbacks, leaving onTextChanged for subclasses
 * to implement.
 */
package com.share.sharead.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher where only onTextChanged needs writing.
 */
public abstract class SimlpeTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

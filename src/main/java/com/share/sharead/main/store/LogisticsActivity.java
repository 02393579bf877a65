/*
 * Shows the fixed logistics layout; the only logic is answering false to the base activity's
 * first-status-bar-colour query.
 */
package com.share.sharead.main.store;

import android.os.Bundle;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;

public class LogisticsActivity extends BaseActivity {

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
    }
}

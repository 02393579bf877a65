/*
 * A single no-argument callback for a change in user info.
 */
package com.share.sharead.login;

public interface OnUserInfoChangedListener {
    public void onUserInfoChange();
}

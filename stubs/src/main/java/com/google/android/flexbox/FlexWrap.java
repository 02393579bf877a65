// Small stand-in for Google's flexbox-layout (pre-1.0 API), written for this app, because that version is not served on Maven Central.
package com.google.android.flexbox;

public class FlexWrap {
    public static final int NOWRAP = 0;
    public static final int WRAP = 1;
    public static final int WRAP_REVERSE = 2;
}

// Small stand-in for Google's flexbox-layout (pre-1.0 API), written for this app, because that version is not served on Maven Central.
package com.google.android.flexbox;

public class FlexDirection {
    public static final int ROW = 0;
    public static final int ROW_REVERSE = 1;
    public static final int COLUMN = 2;
    public static final int COLUMN_REVERSE = 3;
}

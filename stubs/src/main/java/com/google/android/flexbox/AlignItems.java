// Small stand-in for Google's flexbox-layout (pre-1.0 API), written for this app, because that version is not served on Maven Central.
package com.google.android.flexbox;

public class AlignItems {
    public static final int FLEX_START = 0;
    public static final int FLEX_END = 1;
    public static final int CENTER = 2;
    public static final int BASELINE = 3;
    public static final int STRETCH = 4;
}

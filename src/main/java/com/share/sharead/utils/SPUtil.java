/*
 * Static helpers for one private preferences file, where the Java type of the default or the value
 * picks the typed getter or setter. SharedPreferences throws a ClassCastException when a key is
 * read with a different type than it was written with, so put and get types must match.
 */
package com.share.sharead.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写，按默认值/值的类型选择get/put
 */
public class SPUtil {
    /**
     * Same file name as SPUtils, so both classes read and write the same stored values.
     */
    private static final String SP_NAME = "sp_sharead";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        // Checks run Boolean, Long, Integer, Float in that order. get(ctx, "k", 0) boxes the
        // default to an Integer and reads the key with getInt.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, including a Double, is read as a string through toString. A null
        // default returns null when the key is absent.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other values are stored as their toString text, so a Double 1.5 becomes "1.5" and
            // must be read back with a string default. A null value passed to putString removes
            // the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, and it reports no
        // failure.
        editor.apply();
    }
}

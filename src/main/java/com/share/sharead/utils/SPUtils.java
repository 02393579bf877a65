/*
 * Instance wrapper over the same preferences file as SPUtil. It stores strings directly and any
 * Serializable object as Base64 text of its Java serialization. putObject writes the object
 * through ObjectOutputStream and encodes the bytes, and getObject decodes them and reads the
 * object back. getObject returns null for an absent key or for any failure.
 */
package com.share.sharead.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences读写；对象以序列化后的Base64保存
 */
public class SPUtils {
    private static final String SP_NAME = "sp_sharead";
    private SharedPreferences mSp;

    private SPUtils(Context context) {
        // Using the application context keeps no Activity reachable through the preferences
        // object.
        mSp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        // Each call builds a new wrapper, but the framework caches preferences by name, so all
        // wrappers share the same state.
        return new SPUtils(context);
    }

    public String getValue(String key, String def) {
        return mSp.getString(key, def);
    }

    public void putValue(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public Object getObject(String key) {
        String value = mSp.getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            // Decoding must use the same Base64 flags as putObject. The caller still has to cast
            // the returned object.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a class that has changed since it was stored, returns null just
            // like a missing key.
            return null;
        }
    }

    public void putObject(String key, Object object) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(baos);
            out.writeObject(object);
            // close flushes the stream's buffered data into baos. toByteArray must come after it,
            // or the bytes could be cut short.
            out.close();
            mSp.edit().putString(key, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            // Failures, such as an object that is not Serializable, are only logged, and the old
            // stored value stays in place.
            e.printStackTrace();
        }
    }
}

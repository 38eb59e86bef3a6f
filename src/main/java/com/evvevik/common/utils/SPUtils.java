/*
 * Holds one static SharedPreferences handle that every method uses, so a call before setContext
 * throws a NullPointerException. Plain values are read and written directly; objects pass through
 * Java serialization and Base64 and are kept as ordinary strings under their key.
 */
package com.evvevik.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * App-wide key/value settings in one SharedPreferences file. setContext must run first
 * (Application start). Objects are stored Java-serialized as Base64 text.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    private static SharedPreferences preferences;

    public static void setContext(Context context) {
        // The application context is taken so the static handle does not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // following get already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static String getValue(String key) {
        // A missing key reads as the default here; hasValue tells a missing key from a stored
        // value equal to it.
        return getValue(key, "");
    }

    public static String getValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static int getIntValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static boolean hasValue(String key) {
        return preferences.contains(key);
    }

    public static void RemoveValue(String key) {
        preferences.edit().remove(key).apply();
    }

    /** Stores a Serializable object; anything else is not stored. */
    public static void saveObj(String key, Object obj) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // writeObject throws for an object that is not Serializable; the catch then skips
            // putValue, so any earlier value under key is kept.
            out.writeObject(obj);
            out.close();
            // The text lands in the same string slot as putValue, so getValue on this key returns
            // the Base64 text.
            putValue(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The object saved under key, or null when there is none or it cannot be read back. */
    public static Object getObj(String key) {
        String text = getValue(key, "");
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            // Reading back needs the saved class, in a compatible form, on the classpath;
            // otherwise the exception lands in the catch and null is returned.
            Object obj = in.readObject();
            in.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

package cn.lorlerel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.lorlerel.init.SuperApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Small values of the app in one preference file. saveObj keeps an object for getObj: a
 * Serializable one is also written to the file, any other lives as long as the process.
 */
public class SPUtils {

    private static final String NAME = "sp_utils";
    private static final Map<String, Object> objects = new HashMap<>();

    private static SharedPreferences sp() {
        return SuperApp.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getValue(String key) {
        return getValue(key, "");
    }

    public static String getValue(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putBooleanValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putIntValue(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getIntValue(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void saveObj(String key, Object obj) {
        objects.put(key, obj);
        if (!(obj instanceof Serializable)) {
            sp().edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            putValue(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
            sp().edit().remove(key).apply();
        }
    }

    /**
     * The object saved under key, or null.
     */
    public static Object getObj(String key) {
        if (objects.containsKey(key)) {
            return objects.get(key);
        }
        String data = getValue(key, "");
        if (data.isEmpty()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Reads and writes Android system properties by calling the hidden android.os.SystemProperties
 * class through reflection. Each getter loads that class, looks up the static method with matching
 * parameter types and invokes it. Any failure other than IllegalArgumentException falls back to an
 * empty string or the supplied default, while IllegalArgumentException is rethrown to the caller.
 * set writes through the same class and swallows every other error, so callers cannot tell whether
 * the write took effect.
 */
package com.evvevik.common.utils;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.reflect.Method;

public class SystemPropertiesProxy {
    public static String get(Context context, String key) throws IllegalArgumentException {
        // Returned as "" when the class or method cannot be reached or the call fails.
        String ret = "";
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            Class[] paramTypes = {String.class};
            Method get = SystemProperties.getMethod("get", paramTypes);

            Object[] params = {new String(key)};
            // The Class object fills the receiver argument that Method.invoke requires; for a
            // static method it is ignored.
            ret = (String) get.invoke(SystemProperties, params);

        } catch (IllegalArgumentException iAE) {
            // Caught ahead of the generic handler, so argument errors reach the caller instead of
            // becoming "".
            throw iAE;
        } catch (Exception e) {
            ret = "";
        }
        return ret;

    }

    public static String get(Context context, String key, String def) throws IllegalArgumentException {

        String ret = def;

        try {

            ClassLoader cl = context.getClassLoader();

            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            Class[] paramTypes = {String.class, String.class};
            // The two-argument overload lets the platform itself return def when the key is unset.
            Method get = SystemProperties.getMethod("get", paramTypes);

            // A null key or def makes new String throw a NullPointerException, which the generic
            // catch turns into returning def.
            Object[] params = {new String(key), new String(def)};

            ret = (String) get.invoke(SystemProperties, params);

        } catch (IllegalArgumentException iAE) {

            throw iAE;

        } catch (Exception e) {

            ret = def;

        }

        return ret;

    }


    public static Integer getInt(Context context, String key, int def) throws IllegalArgumentException {

        Integer ret = def;

        try {

            ClassLoader cl = context.getClassLoader();

            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            // Uses primitive int.class because getMethod matches exact parameter types; with
            // Integer.class the lookup would fail and def would come back.
            Class[] paramTypes = {String.class, int.class};
            Method get = SystemProperties.getMethod("getInt", paramTypes);

            Object[] params = {new String(key), new Integer(def)};

            // invoke boxes the platform's int result, which is why the cast is to Integer.
            ret = (Integer) get.invoke(SystemProperties, params);

        } catch (IllegalArgumentException iAE) {

            throw iAE;

        } catch (Exception e) {

            ret = def;

        }

        return ret;

    }

    public static Long getLong(Context context, String key, long def) throws IllegalArgumentException {

        Long ret = def;

        try {

            ClassLoader cl = context.getClassLoader();

            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            // Uses long.class for the same exact-type lookup as getInt.
            Class[] paramTypes = {String.class, long.class};
            Method get = SystemProperties.getMethod("getLong", paramTypes);

            Object[] params = {new String(key), new Long(def)};

            ret = (Long) get.invoke(SystemProperties, params);

        } catch (IllegalArgumentException iAE) {

            throw iAE;

        } catch (Exception e) {

            ret = def;

        }

        return ret;

    }


    public static Boolean getBoolean(Context context, String key, boolean def) throws IllegalArgumentException {

        Boolean ret = def;

        try {

            ClassLoader cl = context.getClassLoader();

            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            // Uses boolean.class for the same exact-type lookup as getInt.
            Class[] paramTypes = {String.class, boolean.class};
            Method get = SystemProperties.getMethod("getBoolean", paramTypes);

            Object[] params = {new String(key), new Boolean(def)};

            ret = (Boolean) get.invoke(SystemProperties, params);

        } catch (IllegalArgumentException iAE) {

            throw iAE;

        } catch (Exception e) {

            ret = def;

        }

        return ret;

    }

    public static void set(Context context, String key, String val) throws IllegalArgumentException {

        try {

            // Runs before the property write; if opening this file throws, the catch below
            // swallows the exception and nothing is written.
            DexFile dexFile = new DexFile(new File("/system/app/Settings.apk"));
            dexFile.close();

            ClassLoader cl = context.getClassLoader();

            Class SystemProperties = Class.forName("android.os.SystemProperties");

            Class[] paramTypes = {String.class, String.class};
            Method set = SystemProperties.getMethod("set", paramTypes);

            Object[] params = {new String(key), new String(val)};

            set.invoke(SystemProperties, params);

        } catch (IllegalArgumentException iAE) {

            throw iAE;

        } catch (Exception e) {

        }

    }

}

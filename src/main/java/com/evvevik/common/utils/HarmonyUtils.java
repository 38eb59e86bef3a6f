package com.evvevik.common.utils;

import java.lang.reflect.Method;

/**
 * Tells HarmonyOS apart from plain Android through the system's own build classes and
 * properties; on any other system both answers are the empty ones.
 */
public class HarmonyUtils {

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable e) {
            return false;
        }
    }

    /** The HarmonyOS version ("" when there is none). */
    public static String getHarmonyVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return String.valueOf(get.invoke(properties, "hw_sc.build.platform.version", ""));
        } catch (Throwable e) {
            return "";
        }
    }
}

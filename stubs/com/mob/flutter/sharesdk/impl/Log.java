// Stand-in for the MobSDK ShareSDK Flutter plugin's log: writes to android.util.Log.
package com.mob.flutter.sharesdk.impl;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}

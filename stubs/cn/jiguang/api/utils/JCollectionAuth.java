// Stand-in for the JPush/JCore push service: no data is collected, so the consent flag is only kept.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}

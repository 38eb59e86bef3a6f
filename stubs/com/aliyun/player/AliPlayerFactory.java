// Stand-in for the Aliyun video player: hands out players that have no decoder behind them.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new AbsentPlayer();
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new AbsentPlayer();
    }
}

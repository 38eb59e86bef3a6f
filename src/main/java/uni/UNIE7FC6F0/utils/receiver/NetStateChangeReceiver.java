/*
 * Watches connectivity-change broadcasts and posts the current NetworkType on the default EventBus
 * only when it differs from the last type seen. registerReceiver records the starting type before
 * it registers, so a first broadcast that reports the same type posts nothing. unRegisterReceiver
 * removes the registration from the given Context.
 */
package uni.UNIE7FC6F0.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.evvevik.common.utils.NetworkType;
import com.evvevik.common.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * description:网络状态变化监听
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    private NetworkType mType;
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            NetworkType networkType = NetworkUtil.getNetworkType(context);
            // mType holds the last type posted or recorded, so repeated broadcasts for an
            // unchanged network are dropped.
            if (mType != networkType) {
                mType = networkType;
                EventBus.getDefault().post(mType);
            }
        }
    }

    public void registerReceiver(Context context) {
        mType = NetworkUtil.getNetworkType(context);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, filter);
    }

    public void unRegisterReceiver(Context context) {
        context.unregisterReceiver(this);
    }
}

/*
 * Callbacks for network connection changes, receiving the connected network type.
 */
package uni.UNIE7FC6F0.receiver;

import cn.lorlerel.utils.NetworkType;

public interface NetStateChangeObserver {

    /**
     * 网络已连接的回调
     */
    void onNetConnected(NetworkType type);
    /**
     * 网络断开
     */
    void onNetDisconnected();
}

package com.yd.lorlerel.interfaces;

import cn.lorlerel.utils.NetworkType;

/**
 * @描述：网络状态变化的观察者
 */

public interface NetStateChangeObserver {
    /**
     * 网络连接 连接回调
     */
    void onNetConnected(NetworkType networkType);


    /**
     * 没有网络
     */

    void onNetDisconnected();

}

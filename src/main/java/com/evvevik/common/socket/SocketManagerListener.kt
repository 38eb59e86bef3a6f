/*
 * Callbacks SocketManager uses to report connection, failures, sport end, data, goods and barrage;
 * each has an empty default body.
 */
package com.evvevik.common.socket

interface SocketManagerListener {
    /**
     * 发送数据
     */
    fun onSocketData(data: String?) {}

    /**
     * 连接成功
     */
    fun onSocketConnect(connectNum: Int) {}

    /**
     * socket 连接出错
     */
    fun onSocketErrorEnd(status: Int) {}

    /**
     * 运动结束
     */
    fun onSocketSportEnd(sportId: String?) {}

    /**
     * 商品数据
     */
    fun onSocketGoodsData(data: String) {}

    /**
     * 直播弹幕
     */
    fun onReceiveBarrageData(bean: SocketLiveBarrageBean?) {}
}

/*
 * Callbacks for commands decoded from incoming socket messages; SocketManager implements them,
 * giving timestamp and start-sport id to its send manager and forwarding the rest to
 * SocketManagerListener.
 */
package com.evvevik.common.socket

interface SocketReceiveListener {
    /**
     * 接收时间戳
     */
    fun onReceiveTimestamp(timestamp: Long)

    /**
     * 接收到开始运动指令
     */
    fun onReceiveStartSport(startSportId: String)

    /**
     *  接收到结束指令
     */
    fun onReceiveEndSport(startSportId: String?)

    /**
     *  接收到发送数据指令
     */
    fun onReceiveData(data: String?)

    /**
     *  接收到弹幕数据
     */
    fun onReceiveBarrageData(bean: SocketLiveBarrageBean?)

    /**
     *  接收到商品数据指令
     */
    fun onReceiveGoodsData(data: String)
}

package com.evvevik.common.bean

/**
 * A message from the sport socket: bizType 0 first message, 1 data receipt, 2 ability test,
 * 3 sport state, 907 raw data; requestId 1 start and 2 end; data is JSON text.
 */
data class SocketReceiveBean(
    var status: Int = 0,
    var bizType: Int = 0,
    var requestId: Long = 0,
    var message: String? = null,
    var data: String? = null,
)

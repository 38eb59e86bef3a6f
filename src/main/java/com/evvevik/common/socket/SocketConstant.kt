/*
 * Holds shared socket constants: a log tag, the protocol code for bullet messages, three socket
 * status values and the business-type ids that tag notifications.
 */
package com.evvevik.common.socket

object SocketConstant {
    const val TAG = "SocketManager"

    // protocol
    const val SOCKET_BULLET = 4

    // socket_status
    const val SOCKET_NORMAL = 0L

    const val SOCKET_START = 1L

    const val SOCKET_END = 2L

    // businessType
    const val BIZ_TYPE_CONNECT_CODE = 0 //连接结果通知

    const val BIZ_TYPE_DEVICE_DATA = 1  // 【指令下发与数据解析】数据通知使用的id

    const val BIZ_TYPE_ABILITY_ASSESSMENT = 2   //  能力评估使用的

    const val BIZ_TYPE_TRAINING = 3     //  训练中使用的

    const val BIZ_TYPE_ROUTE_TRAIN = 907   //  路由模块训练中使用的
}

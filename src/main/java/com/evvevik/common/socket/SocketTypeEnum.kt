package com.evvevik.common.socket

/**
 * Selects the cache bizType: SOCKET_TRAINING maps to 3, others to 2.
 */
enum class SocketTypeEnum {
    SOCKET_POWER_TEST,//能力测评
    SOCKET_TRAINING,//跟练
    SOCKET_VIDEO_LIVE,//视频直播
    SOCKET_ROUTE_TRAIN//路线训练
}

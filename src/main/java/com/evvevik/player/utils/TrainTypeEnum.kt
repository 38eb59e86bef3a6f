package com.evvevik.player.utils

enum class TrainTypeEnum {
    VIDEO, //视频
    LIVE, //直播
    LIVE_RECORD,
    MUSIC, //音频
    ROUTE, //路线
    PLOT, //剧情
    HEART, //心率课程
    HEART_TEST, //心率测试
}

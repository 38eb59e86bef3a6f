package com.evvevik.me.utils

/** Sport-data tabs (运动消耗 运动时长 运动距离), in SportTypeEnum order. */
enum class SportToolEnum {
    CONSUME,
    DURATION,
    DISTANCE
}

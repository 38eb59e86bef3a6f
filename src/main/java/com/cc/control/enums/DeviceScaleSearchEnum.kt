/*
 * The three search states of a body fat scale: start, searching, stop.
 */
package com.cc.control.enums

/**
 * 体脂秤搜索状态
 */
enum class DeviceScaleSearchEnum {
    START,
    ING,
    STOP
}

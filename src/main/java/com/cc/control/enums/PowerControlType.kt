package com.cc.control.enums

/**
 * 力量站(MRK 协议)参数控制指令, value 为指令码, 设备应答时以同一指令码回传结果
 */
enum class PowerControlType(val value: Int) {
    /** 配重块数量 */
    WEIGHT_NUM(0x20),
    /** 单块配重重量 */
    SINGLE_WEIGHT(0x21),
    /** 上阈值 */
    UP_THRESHOLD(0x22),
    /** 下阈值 */
    DOWN_THRESHOLD(0x23),
    /** 初始高度偏移 */
    INITIAL_HEIGHT_OFFSET(0x24)
}

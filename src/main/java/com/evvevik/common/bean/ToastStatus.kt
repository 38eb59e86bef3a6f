package com.evvevik.common.bean

/**
 * toast 类型的枚举类
 */
enum class ToastStatus {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal-based values.
     */
    SUCCESS,
    WARN,
    ERROR,
    NONE,
    AI_PLAN_UPGRADE,//ai计划升级引导
    HEART_RATE,//设置心率区间
}

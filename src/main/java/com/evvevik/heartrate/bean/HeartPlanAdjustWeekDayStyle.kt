package com.evvevik.heartrate.bean

/** 调整计划 · 按周：日标签颜色档位 */
enum class HeartPlanAdjustWeekDayStyle {
    /** 已完成训练日 */
    COMPLETED,

    /** 休息日 */
    REST,

    /** 已过去但未完成的训练日 */
    TRAINING_PAST_INCOMPLETE,

    /** 待进行的训练日 */
    TRAINING_SCHEDULED
}

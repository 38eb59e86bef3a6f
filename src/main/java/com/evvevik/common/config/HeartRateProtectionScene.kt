/*
 * Lists the heart rate protection training scenes, each paired with the config item code it
 * matches.
 */
package com.evvevik.common.config

//心率保护场景枚举，与配置项 itemCode 对应
enum class HeartRateProtectionScene(val itemCode: String) {
    COURSE("HRP_course_training"),
    LIVE("HRP_live_training"),
    FREE("HRP_free_training"),
    ROUTE("HRP_route_training"),
    MERIT("HRP_merit_training"),
    LIVE_COURSE("HRP_live_course_training"),
    PLOT("HRP_plot_course_training")
}

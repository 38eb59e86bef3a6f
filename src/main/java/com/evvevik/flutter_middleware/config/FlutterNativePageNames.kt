/*
 * Groups page-name strings as const vals, which Kotlin inlines into callers, so a changed value
 * only reaches callers that are recompiled.
 */
package com.evvevik.flutter_middleware.config

object FlutterNativePageNames {
    const val VOICE_IDENTIFY = "voice_identify"
    const val FEEDBACK = "feedback"
    const val COACH_PAGE = "coach_page"
    const val AI_PLAN_ADJUST = "ai_plan_adjust" //调整今天，明天说明
    const val AI_RULE = "ai_rule"
    const val VIP = "vip"
    /**
     * The constant name and its value differ: the value ends in _list.
     */
    const val FOOD_RECORD = "food_record_list"
    const val MOTION_SEARCH = "motion_search"
    const val COURSE_DETAIL = "course_detail"
    const val MOTION_DETAIL = "motion_detail"
    const val ADJUST_TODAY = "adjust_day"//计划调整天界面
    const val AI_PLAN_TASK_ADJUST = "ai_plan_task_adjust"//课程安排调整界面
    const val FOOD_SCAN_TEXT = "food_scan_text"
    const val FOOD_SCAN_CAMERA = "food_scan_camera"
    const val AI_FOOD_TRAIN_TYPE = "ai_food_train_type"

    //ai计划列表
    const val AI_PLAN_LIST = "ai_plan_list"

    //数据复盘
    const val SPORT_REPORT = "sportreport"

    //ai计划训练数据复盘
    const val AI_PLAN_TRAIN_DONE = "aiplan_train_done"

    //体脂测量报告
    const val BODYFATREPORT = "bodyfatreport"

    //体脂历史
    const val BODYFATHISTORY = "bodyfathistory"

    //体脂详情
    const val BODYFATDETAIL = "bodyfatdetail"

}

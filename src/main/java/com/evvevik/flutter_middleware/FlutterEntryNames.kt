/*
 * Holds the string names of the Flutter entries the app can start. Most values are camelCase words
 * ending in "Main". The exceptions are "motionList" and the hyphenated "motion-search", so a
 * caller cannot build these names from a pattern and must use the constants.
 */
package com.evvevik.flutter_middleware

object FlutterEntryNames {
    const val ENTRY_EMPTY = "emptyMain"
    const val ENTRY_MOTION_DETAIL_MAIN = "motionDetailMain"
    const val ENTRY_MOTION_DETAIL_NEW_MAIN = "motionDetailNewMain"
    const val ENTRY_MOTION_LIST = "motionList"
    /**
     * This is the only hyphenated value here, and it sits beside `ENTRY_MOTION_SEARCH_MAIN`, which
     * has a separate value.
     */
    const val ENTRY_MOTION_SEARCH = "motion-search"
    const val ENTRY_MOTION_SEARCH_MAIN = "motionSearchMain"
    const val ENTRY_AI_PLAN = "aiEnterMain"
    const val ENTRY_WIFI = "wifiMain"
    const val ENTRY_BODYFATSCALE_HOME = "bodyFatScaleHomeMain"
    const val ENTRY_BODYFATSCALE_MEASURE = "bodyFatScaleMeasureMain"
    const val ENTRY_BODYFATSCALE_SEARCH = "bodyFatScaleSearchMain"
    const val ENTRY_WIFI_CONNECT_MAIN = "wifiConnectMain"
    /**
     * The value "claimMain" does not follow the constant's name, so look it up by value when
     * tracing it to the Dart side.
     */
    const val ENTRY_WIFI_DATA_GET = "claimMain"

    const val ENTRY_REPORTSHARE = "reportShareMain" //分享框分享

    const val ENTRY_USERPIPELINE = "userAiPipelineMain" //身材管理 AI功能

    const val ENTRY_AI_PLAN_DETAIL_MAIN = "aiPlanDetailMain"

    const val ENTRY_FOOD_DRINK_MAIN = "foodRecordListMain"
    const val ENTRY_FOOD_SCAN_CAMERA_MAIN = "foodScanCameraMain"

    const val ENTRY_VOICE_MAIN = "voiceMain"

    const val ENTRY_IDENTIFY_DIALOG_MAIN = "identifyDialogMain"

    const val ENTRY_AI_DIALOG_MAIN = "aiPlanDialogMain"
    const val ENTRY_AI_LEAVE_MAIN = "aiLeaveMain"
    const val ENTRY_NEXT_WEEK_MAIN = "aiNextWeekMain"

    /**
     * This constant has no `ENTRY_` prefix, so searching for `ENTRY_` will not find it.
     */
    const val AISHAREDETAILMAIN = "aiPlanShareDetailMain"

}

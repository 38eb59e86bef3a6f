/*
 * Holds the string keys used to store app settings with MMKV, gathered in one object so that
 * readers and writers spell each key the same way. Storage is looked up by each constant's string
 * value, not by its name. NotifyManagerUtils, for example, reads MMKV_NOTIFY_TIME as a Long and
 * MMKV_FIRST_DEVICE_TRAIN as a Boolean through mmkvGet, and writes them back with mmkvSet.
 * Renaming a constant is harmless, but changing its value leaves data saved under the old key
 * unread.
 */
package com.evvevik.common.utils

object MmkvConstant {
    const val MMKV_APP_THEME = "MMKV_APP_THEME"

    const val MMKV_MIA_COURSE_SEARCH = "MMKV_MIA_COURSE_SEARCH"

    const val MMKV_FIRST_APP = "MMKV_FIRST_APP"

    const val MMKV_LOGIN = "MMKV_LOGIN"
    const val MMKV_TOKEN = "MMKV_TOKEN"
    const val MMKV_USER = "MMKV_USER"
    const val MMKV_CUSTOM_TARGET = "MMKV_CUSTOM_TARGET"
    const val MMKV_SCALE_ID = "MMKV_SCALE_ID"
    const val MMKV_PLAY_GUIDE = "MMKV_PLAY_GUIDE"
    const val MMKV_NET_SERVER = "MMKV_NET_SERVER"

    const val MMKV_FIRST_JY = "MMKV_FIRST_JY"
    const val MMKV_GUIDE_SPINNING = "MMKV_GUIDE_SPINNING"
    const val MMKV_GUIDE_HOME = "MMKV_GUIDE_HOME"

    const val MMKV_NOTIFY_SHOW = "MMKV_NOTIFY_SHOW" // 首页提示通知开启弹框
    /**
     * Holds the epoch-millisecond time the notification dialog was last shown. A missing value
     * reads as 0L, which lets the seven-day check in notifyDialog pass.
     */
    const val MMKV_NOTIFY_TIME = "MMKV_NOTIFY_TIME" // 离散时间弹框

    const val MMKV_LAST_SEARCH = "MMKV_LAST_SEARCH" //首页跳课程列表-最新搜索记录

    /**
     * Read with a default of true and set to false the first time notifyDialog shows its dialog,
     * so this flag forces only one showing.
     */
    const val MMKV_FIRST_DEVICE_TRAIN = "MMKV_FIRST_DEVICE_TRAIN" //进入设备训练时，是否弹出开启通知引导弹框
    const val MMKV_AUTO_LOCATION = "MMKV_AUTO_LOCATION" //第一次进入智跑界面请求位置权限
    /**
     * Unlike most keys here, the value is lowercase and ends in an underscore, so it does not
     * match the constant's name.
     */
    const val MMKV_PERMISSION_REQUESTED = "permission_requested_" //第一次进入sdk 请求gps 权限

    const val MMKV_VIDEO_FULL = "MMKV_VIDEO_FULL"

    const val MMKV_IS_MEMBER_UNSIGN = "MMKV_IS_MEMBER_UNSIGN" //首页招募签到弹框

    const val GUIDE_TEST = "GUIDE_TEST"

    const val MMKV_ADVERTISE_DATA = "MMKV_ADVERTISE_DATA"
    const val MMKV_CHALLENGE_GIALOG = "MMKV_CHALLENGE_GIALOG" //每日挑战弹框
    const val MMKV_SPORTS_EMPTY_DATA = "MMKV_SPORTS_EMPTY_DATA" // 运动页面没有数据弹框
    const val MMKV_HEART_RATE_AUTO_PROTECTION = "MMKV_HEART_RATE_AUTO_PROTECTION" //自动保护弹窗
    /**
     * The stored key differs from the constant's name, here and on the next line. When tracing
     * saved data, search for the string value, not the name.
     */
    const val MMKV_CHANGEGLOBALSOUNDFLAG = "mmkv_changeGlobalSoundFlag"// 设备通话喇叭
    const val MMKV_TARGET_TRAIN = "deviceTrainTarget"



    const val GUIDE_PLAY_FIRE = "GUIDE_PLAY_FIRE" //心率燃脂区间

    const val GUIDE_PLAY_MERIT_RATE = "GUIDE_MERIT_RATE" //临时心率

    const val GUIDE_PLAY_AUTO = "GUIDE_PLAY_AUTO" // 自动计划

    const val GUIDE_PLAY_MODE = "GUIDE_PLAY_MODE" // 模式介绍

    const val GUIDE_PLAY_MORE = "GUIDE_PLAY_MORE" //查看跑课更多介绍

    const val GUIDE_VIP = "GUIDE_VIP" //查看跑课vip筛选引导

    const val GUIDE_FIND_KING_KONG = "GUIDE_FIND_KING_KONG" //皮卡丘金刚位

    const val GUIDE_DEVICE_SEARCH_ADD_DEVICE = "GUIDE_DEVICE_SEARCH_ADD_DEVICE" //新的蓝牙连接引导

    const val UPDATE_VERSION = "UPDATE_VERSION" //升级弹框

    const val MUSIC_MERIT_DIALOG = "MUSIC_MERIT_DIALOG" //音乐 播放方式 动机弹框

    const val MMKV_FIRST_LOGIN = "MMKV_FIRST_LOGIN"

    const val MMKV_TUNING_RESISTANCE_STATUS = "MMKV_TUNING_RESISTANCE_STATUS" // 新版调阻
    /**
     * The value ends in OPEN rather than SHOW, and saved data is found under the value.
     */
    const val MMKV_TUNING_RESISTANCE_SHOW = "MMKV_TUNING_RESISTANCE_OPEN" //新版调阻首次打开

    const val MMKV_HEART_RATE_PROTECTION_REMINDER =
        "MMKV_HEART_RATE_PROTECTION_REMINDER" //新版心率指引开关

    const val MMKV_HEART_RATE_PROTECTION_UPGRADE_VERSION =
        "MMKV_HEART_RATE_PROTECTION_UPGRADE_VERSION" //心率指引开关

    const val MMKV_HEART_RATE_PROTECTION_USER_MIGRATED_VERSION =
        "MMKV_HEART_RATE_PROTECTION_USER_MIGRATED_VERSION"

    const val MMKV_HEART_RATE_GUIDE_DISPLAY_COUNT = "MMKV_HEART_RATE_GUIDE_DISPLAY_COUNT"

    const val MMKV_AI_HEART_NOTICE = "MMKV_AI_HEART_NOTICE" //ai心理

    const val MMKV_AI_HEART_ASSESSMENT_NOTICE = "MMKV_AI_HEART_ASSESSMENT_NOTICE" //ai心理-心率评估

    const val MMKV_BACKGROUND_PLAY = "MMKV_BACKGROUND_PLAY" //蓝牙播报
    const val MMKV_BACKGROUND_VOICE = "MMKV_BACKGROUND_VOICE" //蓝牙播报音量

    const val MMKV_HEALTH_DATA_EYE = "MMKV_HEALTH_DATA_EYE" //健康数据 是否开眼

    const val MMKV_RECORDED_HR_COACH_GUIDE_HAS_SHOWN = "MMKV_RECORDED_HR_COACH_GUIDE_HAS_SHOWN"
    const val MMKV_RECORDED_COURSE_DETAIL_HR_SOURCE_GUIDE_COUNT = "MMKV_RECORDED_COURSE_DETAIL_HR_SOURCE_GUIDE_COUNT"

    const val PGYER_UPDATE_BUILD_VERSION = "PGYER_UPDATE_BUILD_VERSION"

    const val PLAN_CHALLENGE_DETAIL = "PLAN_CHALLENGE_DETAIL"

    const val MMKV_HEART_MODE_SCENE = "MMKV_HEART_MODE_SCENE" //心率单设场景

    /**
     * Stored under SHOW_UPDATE_DIALOG, without the MMKV_ prefix that the name carries.
     */
    const val MMKV_UPDATE_DIALOG = "SHOW_UPDATE_DIALOG"//是否显示更新弹窗
    const val MMKV_AI_HEART_GUIDE_ENTERED = "MMKV_AI_HEART_GUIDE_ENTERED"//是否进入引导页

    //智跑上课视图切换
    const val MMKV_AP_PLAY_DAY = "MMKV_AP_PLAY_DAY"
    const val MMKV_AP_PLAY_WEEK = "MMKV_AP_PLAY_WEEK"
}

/*
 * String constants shared by the native and Flutter sides of the platform channels: the
 * `*_CHANNEL*` values name a `MethodChannel`, and the `*_METHOD_*` values are method names sent
 * over one of those channels in either direction. Both sides must use the same literal text, so
 * changing a value here breaks the link unless the Dart code is changed to match.
 */
package com.evvevik.flutter_middleware

object FlutterChannelNames {
    const val BODYFAT_SEARCH_CHANNEL_NAME = "bodyfat_search_channel"
    const val BODYFAT_MEASURE_CHANNEL_NAME = "bodyfat_measure_channel"
    const val BODYFAT_HOME_CHANNEL_NAME = "bodyfat_home_channel"

    const val WIFI_CHANNEL_NAME = "wifi_channel"
    const val WIFI_CONNECT = "wifi_connect"
    const val WIFI_LIST = "wifi_list"
    /**
     * Unlike its neighbours, this value has no `wifi` prefix, so it cannot be found by searching
     * for the other WIFI strings.
     */
    const val WIFI_CLAIM_CHANNEL = "claim_channel"
    const val WIFI_INFO = "wifi_info"
    const val WIFI_BLUETOOTH_ERROR = "wifi_bluetooth_error"


    const val MOTION_CHANNEL_NAME: String = "motion_channel"

    // 运动列表 搜索
    const val MOTION_LIST_SEARCH_CHANNEL_NAME = "motion_channel_search"
    const val MOTION_LIST_COURSE_CHANNEL_NAME = "motion_channel_course"

    // 运动详情 初始化
    const val MOTION_DETAIL_INIT_METHOD_NAME = "motion_channel_method_init_data"
    /**
     * Has the same value as `MOTION_DETAIL_INIT_METHOD_NAME`, so a handler matching either
     * constant also matches calls sent under the other one.
     */
    const val MOTION_DETAIL_METHOD_NAME = "motion_channel_method_init_data"
    const val MOTION_DETAIL_SHARE_METHOD_NAME = "motion_channel_share"

    // 公共 channel
    const val SETUP_CHANNEL_NAME: String = "setup_channel"

    // flutter 传递过来需要 native做处理的内容
    const val SETUP_METHOD_OPEN_NATIVE_PAGE = "setup_channel_method_open_native_page"
    const val SETUP_METHOD_HEADERS = "setup_channel_method_headers"
    const val SETUP_METHOD_TRACK = "setup_channel_method_track"
    const val SETUP_METHOD_SETOPTION = "setup_channel_method_setoption"
    const val SETUP_METHOD_TRACK_CLICK_NATIVE: String = "setup_channel_method_track_click_native"
    const val SETUP_METHOD_TRACK_EXPOSE_NATIVE: String = "setup_channel_method_track_expose_native"
    const val SETUP_METHOD_LIFECYCLE: String = "setup_channel_method_lifecycle"
    const val SETUP_METHOD_POP: String = "setup_channel_method_pop"

    const val COMMON_METHOD_BEAN = "_method_bean"
    const val COMMON_METHOD_FINISH = "_method_finish"


    // 蓝牙连接
    const val BLE_CHANNEL_NAME = "ble_channel"
    const val BLE_METHOD_CONNECT_EIGHTELECTRODEBODYFATSCALE =
        "ble_channel_method_connect_eight_electrode_body_fat_scale"
    /**
     * Flutter sends the user as a JSON string under the argument "scaleUserModel"; native resets
     * the scale with it, forwards the user id and answers at once.
     */
    const val BLE_METHOD_EIGHTELECTRODEBODYFATSCALE_USERID =
        "ble_channel_method_eight_electrode_body_fat_scale_userid"
    const val BLE_METHOD_CONNECT_CLEAR_EIGHTELECTRODEBODYFATSCALE =
        "ble_channel_method_connect_clear_eight_electrode_body_fat_scale"

    // 用户连接过程中取消 调取
    const val BLE_METHOD_CONNECT_END_EIGHTELECTRODEBODYFATSCALE =
        "ble_channel_method_connect_end_eight_electrode_body_fat_scale"
    /**
     * Sent from native to Flutter as a map with the single key "isSuccess": false when a name or
     * MAC is missing, true when the scale reports a connected state.
     */
    const val BLE_METHOD_CONNECT_RESULT_EIGHTELECTRODEBODYFATSCALE =
        "ble_channel_method_connect_result_eight_electrode_body_fat_scale"
    /**
     * Flutter passes "measureSuccessDataId"; native clears scale state and replies with the string
     * "true", not a boolean.
     */
    const val BLE_METHOD_EIGHTELECTRODEBODYFATSCALE_COMPLETE =
        "ble_channel_method_eight_electrode_body_fat_scale_complete"

    // 搜索设备
    const val BLE_METHOD_SEARCH_EIGHTELECTRODEBODYFATSCALE =
        "ble_channel_method_search_eight_electrode_body_fat_scale"

    // 搜索过程中关闭搜索页面 调取 取消设备搜索
    const val BLE_METHOD_SEARCH_END_EIGHTELECTRODEBODYFATSCALE =
        "ble_channel_method_search_end_eight_electrode_body_fat_scale"
    /**
     * Sent from native for each found device, as a JSON string with the keys "mac" and
     * "bluetoothName".
     */
    const val BLE_METHOD_SEARECH_RESULT_EIGHTELECTRODEBODYFATSCALE =
        "ble_channel_method_search_result_eight_electrode_body_fat_scale"
    /**
     * Carries each intermediate weight string reported during measuring, not only the final value.
     */
    const val BLE_METHOD_GET_EIGHTELECTRODEBODYFATSCALE_WEIGHT =
        "ble_channel_method_get_eight_electrode_body_fat_scale_weight"
    /**
     * The argument is the enum's ordinal, so Flutter sees plain integers, for example 0 for the
     * first measure state.
     */
    const val BLE_METHOD_GET_EIGHTELECTRODEBODYFATSCALE_MEASURE_TYPE =
        "ble_channel_method_get_eight_electrode_body_fat_scale_measuretype"

    // 这里返回测体数据
    const val BLE_METHOD_EIGHTELECTRODEBODYFATSCALE_DATA_SUCCESS =
        "ble_channel_method_eight_electrode_body_fat_scale_data_success"
    /**
     * Unlike the other BLE methods, this call is answered only when the reset callback fires, with
     * that callback value as JSON.
     */
    const val BLE_METHOD_EIGHTELECTRODEBODYFATSCALE_RESETSCALE = "ble_channel_method_eight_electrode_body_fat_scale_resetscale"

    // 分享框 Channel
    const val COURSE_DETAIL_SHARE_CHANNEL_NAME: String = "coursedetailshare_channel"
    const val AIPLAN_DETAIL_SHARE_METHOD_NAME = "aiplan_channel_share" // ai 详情
    const val COMMON_SHARE_CHANNEL_NAME: String = "commonshare_channel" // 公共channel  初始化用 获取信息
    const val IMAGESHARE_CHANNEL_NAME: String = "imageshare_channel"
    const val SCALE_REPORT_SHARE_CHANNEL_NAME: String = "scalereportshare_channel"
    const val SCALE_DATA_SHARE_CHANNEL_NAME: String = "scaledatashare_channel"
    const val MEDALSHARE_CHANNEL_NAME: String = "medalshare_channel"


    //身材管理 AI检测和AI方案跳转

    const val REPORTSHARE_CHANNEL_NAME: String = "reportshare_channel"
    const val REPORTSHARE_METHOD_SENDIMAGE = "reportshare_channel_method_send_image"
    const val REPORTSHARE_METHOD_RECEIVELONGIMAGE =
        "reportshare_channel_method_receive_long_image"
    const val REPORTSHARE_METHOD_UPDATE_MEMBER = "reportshare_channel_method_notify_member"

    const val USERPIPELINE_CHANNEL_NAME: String = "userpipeline_channel"


    //AI方案
    const val AI_CHANNEL = "ai_channel"
    const val AI_DETAIL_INIT_METHOD_NAME = "ai_channel_method_init_data"

    const val AI_CHANNEL_ADJUST_SEND = "ai_channel_method_adjust_send"
    const val AI_CHANNEL_ADJUST_RECEIVE = "ai_channel_method_adjust_receive"

    const val AI_DIALOG_CHANNEL = "ai_dialog_channel"
    const val AI_DIALOG_INIT_METHOD_NAME = "ai_dialog_channel_method_init_data"
    const val AI_DIALOG_FINISH_METHOD = "ai_dialog_channel_method_finish"
    const val AI_DIALOG_CALLBACK_METHOD = "ai_dialog_channel_method_callback"
    const val AI_DIALOG_AI_LEAVE = "ai_dialog_channel_ai_leave"

}

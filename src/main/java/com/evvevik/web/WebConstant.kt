/*
 * Holds compile-time String constants, grouped by feature such as sharing, device binding, health
 * reports and diet. Because each is a const val, its value is inlined where used, so a changed
 * value reaches other modules only after they are recompiled. The string value, not the Kotlin
 * name, is the text any comparison sees, and several names differ from their values.
 */
package com.evvevik.web

/**
 * A stateless singleton that only holds constants, so referencing it needs no setup.
 */
object WebConstant {
    /**
     * js的方法名称
     */
    const val JS_onBack = "onBack"

    //显示modal
    const val JS_showModal = "showModal"

    // 设备检索
    const val JS_toSubscribeDeviceData = "toSubscribeDeviceData"
    /**
     * Named for searching equipment, but its value is linkToSearchEquipment.
     */
    const val JS_SEARCH_EQUIPMENT = "linkToSearchEquipment"

    //扫一扫
    const val JS_toLogin = "toLogin"
    const val JS_linkToEquipmentScan = "linkToEquipmentScan"

    //添加地址
    const val JS_toAddressOperation = "toAddressOperation"

    //设置button文字
    const val JS_bottomBtn = "bottomBtn"

    // 点击底部分享按钮
    const val JS_activityShareBtn = "activityShareBtn"

    //分享按钮
    const val JS_shareBtn = "shareBtn"
    /**
     * The value shareModal differs from the value shareType further down, though the comment there
     * ties the two together.
     */
    const val JS_shareModal = "shareModal"
    const val JS_shareImage = "shareImage"
    const val JS_saveImage = "saveImage"

    //分片分享
    const val JS_shareImageByPiece = "shareImageByPiece"
    const val JS_shareHealthReport = "shareHealthReport"
    const val JS_shareTrainReportImage = "shareTrainReportImage"
    /**
     * Unlike its neighbours this name has no JS_ prefix; its value equals the name.
     */
    const val shareTrainReportImageByPiece = "shareTrainReportImageByPiece"
    const val JS_onTrainingReportShare = "onTrainingReportShare"
    const val JS_shareTrainReportImageClick = "shareTrainReportImageClick"
    const val JS_webDataShare = "webDataShare"

    /**
     * The value is linkDataCenter; the link prefix appears only in the value, as with the next
     * constant.
     */
    const val JS_DATA_CENTER = "linkDataCenter"
    const val JS_motionDetail = "linkMotionDetail"

    //跳转支付信息
    const val JS_linkPay = "linkPay"

    const val JS_toCoachHome = "toCoachHome"

    const val JS_toReservationHome = "toReservationHome"

    //我的训练社区
    const val JS_toHomeIndex = "toHomeIndex"

    //重新训练
    const val JS_toRetraining = "toRetraining"
    const val JS_launchNewAiPlan = "launchNewAiPlan"

    //健康检测页面
    const val JS_AIHeartEvaluation = "AIHeartEvaluation"
    const val JS_AIHeartPlanCreate = "AIHeartPlanCreate"
    const val JS_AIHeartWeekReportList = "AIHeartWeekReportList"

    /**
     * 跳转健康报告详情
     */
    const val JS_linkHealthReportDetail = "linkHealthReportDetail"
    const val JS_AIEvaluationHistoryList = "AIEvaluationHistoryList"

    /**
     * shareModal 分享事件
     */
    const val JS_shareType = "shareType"

    // 改变全局声音开关
    const val JS_changeGlobalSoundFlag = "changeGlobalSoundFlag"

    // 显示或隐藏自定义软键盘
    const val JS_customSoftKeyboardPosition = "customSoftKeyboardPosition"

    // 点击第几个输入框
    const val JS_inputFocus = "inputFocus"

    // 发送评论
    const val JS_sendComment = "sendComment"

    // 是否显示分享按钮
    const val JS_shareBody = "shareBody"

    // 改变App主题颜色
    const val JS_changeAppTheme = "changeAppTheme"

    // 数据上报点
    const val JS_uploadBuryData = "uploadBuryData"
    const val JS_courseDetailInfo = "courseDetailInfo"

    // 数据传递到native
    const val JS_escalationData = "escalationData"
    const val JS_exercisData = "exercisData"

    //  全局H5环境跳转入口路由
    const val JS_jumpRouter = "jumpRouter"

    // 跳转AI运动 计划详情
    const val JS_AI_PLAN_DETAIL = "linkTrainPlanRecord"

    // 申请权限
    const val JS_CONTROLPERMISSION = "controlPermission"
    /**
     * The leading C in the name is absent from the value handlePermissionControl, which differs
     * from the controlPermission value above.
     */
    const val JS_ChandlePermissionControl = "handlePermissionControl"

    /**
     * 页面刷新
     */
    const val JS_pageRefresh = "webPageRefresh"

    // 是否显示运动权限提示
    const val JS_controlSportsPermission = "controlSportsPermission"

    // 食物
    const val JS_foodRecord = "linkFoodRecord"

    // 跳转外链
    const val JS_toExternalLink = "toExternalLink"

    //去教学
    const val JS_toTrainingData = "toTrainingData"

    /**
     * The value is camel case vipRedemptionSuccess while the name uses underscores.
     */
    const val JS_vip_redemption_success = "vipRedemptionSuccess"

    // 关闭页面
    const val JS_backFinish = "backFinish"

    // 参加挑战
    const val JS_toChallengeDetail = "toChallengeDetail"
    const val JS_newUserVipAcceptSuc = "newUserVipAcceptSuc"

    const val JS_callbackAppMessage = "callbackAppMessage"

    // 处理订阅
    const val JS_handleSubscribe = "handleSubscribe"

    // 指定方案
    const val JS_handleDesignatedPlan = "handleDesignatedPlan"

    // 设备绑定
    const val JS_handleDeviceControl = "handleDeviceControl"
    /**
     * smartControl, toBindDevice and toControlDevice sit with handleDeviceControl under device
     * binding, but each has a separate value.
     */
    const val JS_smartControl = "smartControl"
    const val JS_toBindDevice = "toBindDevice"
    const val JS_toControlDevice = "toControlDevice"


    // 饮食：重识别
    const val JS_reanalysisFood = "reanalysisFood"
    const val JS_dietTakePhoto = "dietTakePhoto"

    const val JS_toNecessaryNotes = "toNecessaryNotes"

}

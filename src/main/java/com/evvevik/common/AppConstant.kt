/*
 * Builds every web, API, AI and socket address the app uses, plus a few fixed keys. Most URL
 * properties are getters, so each read rebuilds the string from the current environment instead of
 * caching it. In a debug build the host comes from the EnvUtil config for the environment id
 * stored under "sp_judge_env". In a release build fixed hosts are used. The private urlFormat,
 * urlFormatAi and socketUrl helpers join a host prefix to a path, while getFlutterBuildType and
 * getNetEnv map the same environment id to numeric codes.
 */
package com.evvevik.common

import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.SPUtils

/**
 * Holds no state of its own: the environment choice lives in SPUtils, so changing that stored
 * value changes every later read of these properties.
 */
object AppConstant {
    val URL_SHARE_TRAINING_DETAILS: String get() = urlFormat("new-training-report")
    val URL_COURSE_DETAILS: String get() = urlFormat("course-detail")
    val URL_TRAIN_PLAN_DETAIL: String get() = urlFormat("plan-report")    // 计划大卡详情--分享
    val URL_ACTIVITY_REPORT: String get() = urlFormat("banner/activity-report")    // 活动相关
    val URL_ACTIVITY_H5: String get() = urlFormat("banner/config-activity")    // 活动H5
    val URL_ACTIVITY_START: String get() = urlFormat("banner/activity-one-info")    // 参加活动前
    val URL_ACTIVITY_PROGRESS: String get() = urlFormat("banner/activity-one-start-info")    // 参加活动后
    val URL_ACTIVITY_END: String get() = urlFormat("banner/activity-end-info")    // 结束活动
    /**
     * With newHost = false, a debug build uses the config's oldH5 prefix and a release build uses
     * the console webview host, so the "#/" route is appended after that host.
     */
    val URL_POWER_TEST_TRAIN: String get() = urlFormat("animation-game/#/dynamic-evaluation", newHost = false)    //新人力量测试训练
    val URL_POPULARITY_RANK: String get() = urlFormat("popularity-rank")    //风靡热榜
    val URL_TOP_PIC: String get() = urlFormat("theme-course-list")
    val URL_TOP_PIC_DETAILS: String get() = urlFormat("theme-course")
    val URL_IP_COURSE_LIST: String get() = urlFormat("trump-course-list")
    val URL_IP_COURSE_DETAILS: String get() = urlFormat("trump-course-new")
    /**
     * Paths ending in "?" or "=" are incomplete: callers append the query value or id themselves.
     */
    val URL_JVIP_DETAIL: String get() = urlFormat("equity-details?")    //JVIP详情
    val URL_JVIP_MORE_COURSE: String get() = urlFormat("exclusive-authority?equipmentId=")    //JVIP更多课程
    /**
     * The API host is embedded as the server query parameter, so these share links change with the
     * environment as well as the web host.
     */
    val URL_SHARE_SPECIAL: String get() = urlFormat("free-training-theme?server=${getBaseApiUrl()}&id=")
    val URL_SHARE_MUSIC_DETAILS: String get() = urlFormat("free-training-detail?server=${getBaseApiUrl()}&id=")
    val URL_SEARCH_EQUIPMENT: String get() = urlFormat("connect-link")    //切换设备
    val URL_HEALTH_REPORT: String get() = urlFormat("health-report?healthReportId=")    //健康报告
    val URL_SPORT_CHILD: String get() = urlFormat("many-page/#/burning-friends-community?share=1", false)    //陪伴搭子-发现
    val URL_ACTIVITY_MATCH: String get() = urlFormat("active-exercise")    //活动赛
    /**
     * This is a plain val with no getter, so it is fixed once and never follows the debug
     * environment.
     */
    val URL_SHOP = "https://shop.example/wscshop/showcase/homepage?kdt_id=KDT_ID&reft=1684576612046&spm=f.110042348&is_silence_auth=1"    //商城
    val URL_DATA_DESC: String get() = urlFormat("data-common-problem")    //历史数据说明
    val URL_AI_ENTRANCE: String get() = urlFormatAi("aiEntranceV3")
    val URL_AI_REPORT: String get() = urlFormatAi("aiPlanReport")  //AI 报告
    val URL_AI_REPORT2: String get() = urlFormatAi("aiPlanReportV2")  //AI 报告 新
    val URL_AI_CHAT: String get() = urlFormatAi("chat")
    val URL_AI_USAGE_GUIDE: String get() = urlFormatAi("aiUsageGuide")    //AI 使用手册
    val URL_AI_USAGE_GUIDE2: String get() = urlFormatAi("aiUsageGuideV3")    //AI 使用手册V3
    val URL_AI_DIET_VIP_OPEN_PAGE: String get() = urlFormat("diet-transfer")    //饮食助手会员介绍页
    val URL_AI_FOOD_ANALYSISCOUNT: String get() = urlFormatAi("analysisExerciseDiet")    //运动效果预估
    val URL_AI_FOOD_RECIPE: String get() = urlFormatAi("dietRecommend")    //饮食建议
    val URL_DEVICE_LINK: String get() = urlFormat("connect-link-v2")    //绑定设备
    val URL_PURCHASE_PLAN_INTRODUCE: String get() = urlFormat("purchase-plan-introduce")  // 计划安排介绍
    val URL_GOOD_GIFT_V2: String get() = urlFormat("good-gift-v2")    //优惠券
    val URL_WECHAT: String get() = urlFormat("join-community")

    const val VIP_PAGE = "vip_page"
    const val VIDEO_PAGE = "video_page"
    const val PLAN_PAGE = "plan_page"
    const val HOME_PAGE = "home_page"
    const val ME_PAGE = "me_page"

    const val PRODUCT_ID = "product_id"
    const val SP_MERIT_TIP = "sp_merit_tip"
    const val SP_MERIT_MUSIC_TIP = "sp_merit_music_tip"
    const val SP_RATE_QUESTION = "sp_rate_question"
    const val SP_RATE_TIP = "sp_rate_tip"
    const val SP_RATE_USER_INFO = "sp_rate_user_info"
    const val SP_RATE_DEVICE = "sp_rate_device"

    const val MRK_BLE = "MRKBLE"

    private fun urlFormat(path: String, newHost: Boolean = true): String {
        // Debug versus release is checked on every call, so switching environments at runtime
        // needs no restart for these getters.
        val prefix = if (CommonApp.isDebug(CommonApp.instance)) {
            val config = EnvUtil.getEnv(getAppEnvironment())
            // The elvis binds inside each branch, so a missing config or a missing h5/oldH5 field
            // gives an empty prefix rather than a null.
            if (newHost) config?.urls?.h5 ?: "" else config?.urls?.oldH5 ?: ""
        } else {
            if (newHost) "https://h5.fitapp.example/" else "https://console.fitapp.example/webview/"
        }
        return "$prefix$path"
    }

    /**
     * Same pattern as urlFormat, but it reads the config's aiH5 field and has only one release
     * host.
     */
    private fun urlFormatAi(path: String): String {
        val prefix = if (CommonApp.isDebug(CommonApp.instance)) {
            val config = EnvUtil.getEnv(getAppEnvironment())
            config?.urls?.aiH5 ?: ""
        } else {
            "https://mia.fitapp.example/"
        }
        return "$prefix$path"
    }

    fun getBaseWebUrl(): String {
        return urlFormat("")
    }

    /**
     * The release value has no trailing slash, unlike the web prefixes, so callers must supply the
     * "/" before a path.
     */
    fun getBaseApiUrl(): String {
        return if (CommonApp.isDebug(CommonApp.instance)) {
            val config = EnvUtil.getEnv(getAppEnvironment())
            config?.urls?.backend ?: ""
        } else {
            "https://api.fitapp.example"
        }
    }

    //设备使用说明
    val URL_DEVICE_EXPLAIN: String get() = urlFormat("device-connection")

    //设备引导使用说明
    val URL_DEVICE_GUIDE: String get() = urlFormat("novice-guide")

    //用户协议
    val URL_AGREEMENT: String get() = urlFormat("user-agreement")

    //FV会员协议
    val FAMILY_AGREEMENT: String get() = urlFormat("family-vip-agreement")

    //个人信息授权书-未成年人
    val URL_MINOR_USER_AGREEMENT: String get() = urlFormat("minor-user-agreement")

    //个人信息保护协议(儿童)
    val URL_TEENAGER_PROTECTION_AGREEMENT: String get() = urlFormat("teenager-protection-agreement")

    //儿童个人信息收集清单
    val URL_CHILDREN_PERSONA_INFORMATION: String get() = urlFormat("children-persona-information")

    //第三方信息共享清单
    val URL_THIRD_INFO_AGREEMENT: String get() = urlFormat("third-info-agreement")

    //个人信息收集清单
    val URL_PERSONAL_INFORMATION_COLLECTION_LIST: String
        get() = urlFormat("personal-information-collection-list")

    //隐私条款
    val URL_CLAUSE: String get() = urlFormat("privacy-clause")

    //VIP自动续费协议路径
    val URL_AUTO_RENEW: String get() = urlFormat("auto-renew-agreement")

    //心率器校准说明
    val URL_HEART_DEVICE_EXPLAIN: String get() = urlFormat("heart-rate-encyclopedia")

    //新用户超值任务
    val URL_USER_GUIDE_NOVICE_TASK: String get() = urlFormat("special-for-new-users")

    //视频播放连接教程路径
    val URL_VIDEO_TV: String get() = urlFormat("projection-screen")

    // 商品百科
    val URL_PRODUCT_ENCYCLOPEDIA: String get() = urlFormat("product-encyclopedia")

    // 客服
    val URL_CUSTOMER_SERVICE: String get() = urlFormat("customer-service")

    // 教练主页
    val URL_SHARE_COACH_PARAM: String get() = urlFormat("coach-page")

    // 课程计划详情
    val URL_SHARE_PLAN_DETAIL_PARAM: String get() = urlFormat("course-plan")

    // 后台运行权限
    val URL_SPORT_PERMISSIONS: String get() = urlFormat("backend-permissions")

    // 等级规则
    val URL_LEVEL_RULE: String get() = urlFormat("level-rule")

    val URL_MOTION_THEME_COURSE: String get() = urlFormat("motion-theme-course")

    // 帮助文档
    val HELP_GUIDE: String get() = urlFormat("help-guide")

    /**
     * These report and plan pages use urlFormat's default newHost = true, so they sit on the h5
     * host like most entries above.
     */
    val WEEK_REPORT: String get() = urlFormat("weekly-report")

    val EVALUATION_REPORT: String get() = urlFormat("evaluation-report")

    val PLAN_REPORT: String get() = urlFormat("cycle-plan-report")

    val AI_HEART_PLAN_ENTRANCE: String get() = urlFormat("ai-plan-entrance")

    val AI_HEART_INTRODUCTION: String get() = urlFormat("exercise-plan-instructions")

    /**
     * 主题详情
     */
    val URL_SHARE_THEME_PARAM: String get() = urlFormat("theme-detail")

    /**
     * 获取socket的连接域名
     */
    val URL_SOCKET_POWER_TEST: String
        get() = socketUrl("/websocket/common?")

    /**
     * 获取直播间socket的连接域名
     */
    val URL_SOCKET_LIVE_BARRAGE: String
        get() = socketUrl("/im/liveRoom?")

    /**
     * Like the other socket paths, it ends in "?" so the caller appends its own query parameters.
     */
    val URL_SOCKET_ROUTE_TRAIN: String
        get() = socketUrl("/distribute/map-training?")

    /**
     * IoT 设备（WiFi 设备）socket 的连接域名，后接设备的签名参数
     */
    val URL_SOCKET_IOT: String
        get() = socketUrl("/websocket/iot?")

    private fun socketUrl(path: String): String {
        val prefix = if (CommonApp.isDebug(CommonApp.instance)) {
            val env = getAppEnvironment()
            val config = EnvUtil.getEnv(env)
            config?.urls?.socket ?: ""
        } else {
            "wss://api.fitapp.example"
        }
        return "$prefix$path"
    }

    /**
     * Every debug branch in this object depends on this value. In release the stored value is
     * still returned, but the URL helpers ignore it.
     */
    fun getAppEnvironment(): Int {
        return SPUtils.getIntValue(
            "sp_judge_env",
            if (CommonApp.isDebug(CommonApp.instance)) {
                // With nothing stored, debug builds default to environment 1, while release builds
                // use EnvUtil's default id.
                1
            } else EnvUtil.getDefaultEnvId()
        )
    }

    fun getAiPlanConfig(): String {
        val prefix = if (CommonApp.isDebug(CommonApp.instance)) {
            val env = getAppEnvironment()
            val config = EnvUtil.getEnv(env)
            config?.urls?.aiConfig ?: ""
        } else {
            "https://static.fitapp.example/ai/ai_config.json"
        }
        // The value is a complete address of a JSON config, not a prefix joined to a path.
        return prefix
    }

    /**
     * The release value ends with "/", unlike getBaseApiUrl, so relative API paths are joined
     * without one.
     */
    fun getAiBaseApiUrl(): String {
        return if (CommonApp.isDebug(CommonApp.instance)) {
            val config = EnvUtil.getEnv(getAppEnvironment())
            config?.urls?.aiBackend ?: ""
        } else {
            "https://mia.fitapp.example/api/"
        }
    }

    fun getBaseWsVoiceUrl(): String {
        return if (CommonApp.isDebug(CommonApp.instance)) {
            val config = EnvUtil.getEnv(getAppEnvironment())
            config?.urls?.aiVoiceBackend ?: ""
        } else {
            "wss://wss-ai.fitapp.example"
        }
    }

    //flutter打包类型
    fun getFlutterBuildType(): Int {
        // Both the debug flag and a non-formal environment are needed for a non-zero code.
        val environment = getAppEnvironment()
        return if (CommonApp.isDebug(CommonApp.instance) && !EnvUtil.isFormalEnv(environment)) {
            // Worked mapping: environment 1 gives 2, 10000 and 11000 map to themselves, and any
            // other non-formal id gives 1. Release or formal environments give 0.
            if (environment == 1) 2 else if (environment == 10000) 10000 else if (environment == 11000) 11000 else 1
        } else 0
    }

    fun getStaticPicUrl(): String {
        // A release build or a formal environment gives the static host. Otherwise the chosen
        // environment's backend address, with a trailing slash (the web prefixes' form).
        return if (!CommonApp.isDebug(CommonApp.instance) || EnvUtil.isFormalEnv((getAppEnvironment()))) "https://static.fitapp.example/" else "${EnvUtil.getEnv(getAppEnvironment())?.urls?.backend ?: ""}/"
    }

    /**
     * Release builds and formal environments both report 301, before any EnvUtil lookup.
     */
    fun getNetEnv(): Int {
        if (!CommonApp.isDebug(CommonApp.instance)) return 301
        val env = getAppEnvironment()
        if (EnvUtil.isFormalEnv(env)) {
            return 301
        }
        // A non-null mrkEnvCode wins. Only when it is null does the fallback apply: environment 1
        // gives 201, any other id gives 101.
        return EnvUtil.mrkEnvCode(env) ?: return if (env == 1) 201 else 101
    }

    // Kotlin callers read these as properties; Java and the rest call the get functions.
    val baseApiUrl: String @JvmName("baseApiUrlValue") get() = getBaseApiUrl()
    val baseWebUrl: String @JvmName("baseWebUrlValue") get() = getBaseWebUrl()
    val netEnv: Int @JvmName("netEnvValue") get() = getNetEnv()
    val appEnvironment: Int @JvmName("appEnvironmentValue") get() = getAppEnvironment()
    val aiPlanConfig: String @JvmName("aiPlanConfigValue") get() = getAiPlanConfig()
    val staticPicUrl: String @JvmName("staticPicUrlValue") get() = getStaticPicUrl()
}

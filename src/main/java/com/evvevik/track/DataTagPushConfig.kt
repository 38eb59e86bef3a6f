package com.evvevik.track

/**
 * Upload thresholds: pushDataSize counts records and pushDataTime is in milliseconds, so 180000L
 * is 3 minutes. pageIdList maps a screen's simple class name, without package, to its page id. Two
 * classes with the same simple name in different packages therefore share one entry. Several
 * screens deliberately report the same id: LoginAutoActivity and LoginManualActivity both give
 * "page_login", and the player fragments all give "page_play". The map is built on first access
 * and then reused.
 */
class DataTagPushConfig {
    //数据上报 数量
    val pushDataSize = 10

    //数据上报 时间
    val pushDataTime = 180000L

    /**
     * Held as a plain string literal. No pattern is compiled from it in this class.
     */
    val REGEX_PACKAGE_NAME = "uni.UNIE7FC6F0"
    /**
     * Also a plain string, kept alongside REGEX_PACKAGE_NAME.
     */
    val REGEX_MODULE_NAME = "com.evvevik"

    /**
     * 页面类名与页面id的映射
     */
    val pageIdList : HashMap<String, String> by lazy { hashMapOf(
        "HomeFragment" to "new_home",//首页
        "HomeTodayGoalFragment" to "page_home",//（页面详情）-tab更多
        "DeviceSearchActivity" to "page_add_equipment",//添加设备-引导页
        "OtherSportsListActivity" to "page_add_ons",//添加器械-体能测试-选择器械
        "CourseDateActivity" to "page_LiveCourses",//（页面详情）-tab更多
        "CourseDetailActivity" to "page_Coursedetails",//（页面详情）-视频播放
        "DeviceTrainActivity" to "page_exersice_free",//（页面详情）-视频播放
        //训练计划
        "PlanMoreActivity" to "page_RecommendPlan",//（页面详情）-更多计划
        "PlanMoreFragment" to "page_RecommendPlan",//（页面详情）-更多计划

        //课程
        "CourseMoreListActivity" to "page_LiveVideoCourses",//（页面详情）-更多视频课程
        "CourseFragment" to "page_AllCourses",//（页面详情）-全部课程
        "HistoryCourseFragment" to "page_Practiced",//（页面详情）-已练习

        //计划
        "PlanNewFragment" to "page_plan",//（页面详情）-最近训练
        "PlanTrainedDetailDataActivity" to "page_Trainingplan",//（页面详情）-训练计划

        //我的
        "FindFragment" to "page_discover",//(页面详情)-广场
        "MeFragment" to "page_profile",//（页面详情）-tab我的
        //账号管理
        "UserInfoActivity" to "page_personal",//（页面详情）-个人信息
        "AddressManageActivity" to "page_personal_address",//（页面详情）-个人地址
        "AddressAddAndEditActivity" to "page_personal_address",//（页面详情）-我的-编辑地址
        //成长等级
        "MyGrowthActivity" to "page_level",//（页面详情）-温泉等级
        "RankPrivilegeDetailsActivity" to "page_level_rights",//（页面详情）-页面详情-等级特权详情
        "MyGrowthDetailsActivity" to "page_level_detail",//（页面详情）-我的等级
        //勋章
        "MedalFragment" to "page_medal",//（页面详情）-勋章
        "MedalDetailsActivity" to "page_medal_detail",//（页面详情）-勋章详情
        "MedalWallActivity" to "page_medal_wall",//（页面详情）-勋章墙
        //会员记录
        "VipRecordFragment" to "page_profile_vip_record",//（页面详情）-购买会员
        "VipRecordAutoFragment" to "page_profile_vip_renewal",//（页面详情）-取消自动续费/关闭自动续费
        //健康数据
        "HealthDataActivity" to "page_profile_healthdata",//（页面详情）-训练数据
        //体脂秤
        "FatScaleActivity" to "page_equipment_health_scale",//（页面详情）-体脂秤-我的
        "ScaleAccountActivity" to "page_equipment_health_scale_member",//（页面详情）-体脂秤-编辑用户
        "AddScaleUserActivity" to "page_equipment_health_scale_member_add",//（页面详情）-体脂秤-添加用户
        "ScaleUserDataActivity" to "page_equipment_health_scale_unfound",//（页面详情）-体脂秤-添加用户
        //体脂秤-历史记录
        "ScaleHistoryActivity" to "page_equipment_health_scale_device_name_record",//（页面详情）-体脂秤-历史记录
        //体脂秤-体脂报告
        "HealthReportActivity" to "page_equipment_health_scale_device_name_report",//（页面详情）-体脂秤-体脂报告
        //设备
        "HealthDeviceListActivity" to "page_equipment_list",//（页面详情）-设备列表
        "UserDeviceDetailActivity" to "page_equipment_detail",//（页面详情）-设备详情
        "DeviceOtaUpdateActivity" to "page_equipment_Firmware_Update",//（页面详情）-设备固件更新

        "AttentionCoachActivity" to "page_profile_followedcoach",//（页面详情）-关注的教练
        "FeedBackActivity" to "page_profile_feedback",//（页面详情）-意见反馈
        //设置
        "SetActivity" to "page_profile_setting",//（页面详情）-设置
        "AccountActivity" to "page_profile_setting_account",//（页面详情）-（完善）个人资料第二步
        "VerifyActivity" to "page_profile_setting_account_number",//（页面详情）-（完善）个人资料第一步
        "AboutActivity" to "page_profile_setting_about",//（页面详情）-关于

        //登录注册
        "LoginAutoActivity" to "page_login",//（页面详情）-登录一键登录
        "LoginManualActivity" to "page_login",//（页面详情）-登录手机号/邮箱
        "UserGuideActivity" to "page_personal_information_fill",//（页面详情）-注册之后第一个引导页

        //弹窗页面
        "VideoPlayerActivity" to "page_play",//（弹窗页面）-退出直播间
        "VideoPlayerToolsFragment" to "page_play",//（弹窗页面）-直播间工具
        "VideoPlayerBarrageFragment" to "page_play",//（弹窗页面）-弹幕——暂无
        "VideoPlayerTopAndAddReportFragment" to "page_play",//（弹窗页面）-（）直播视频-卡路里
        "VideoPlayerVipFragment" to "page_vip_open",//（弹窗页面）-会员弹窗

        //音乐
        "MusicActivity" to "page_intelligent_control_list",//（页面详情）-智能控曲-列表
        "MusicRecommendMoreActivity" to "page_intelligent_control_recommend_list",//（页面详情）-智能控曲-推荐列表更多
        "MusicSpecialMoreActivity" to "page_intelligent_control_theme_list",//（页面详情）-智能控曲-专项列表更多
        "MusicDetailsActivity" to "page_intelligent_control_course_detail",//（页面详情）-智能控曲-课程详情

        //制定计划
        "CoursePlanActivity" to "page_plan_detail",//（页面详情）-计划详情
        "MakePlanDateActivity" to "page_select_date",//（页面详情）-选择日期

        //连接设备指引
        "ScaleGuideActivity" to "page_fat_scale_guide",//（页面详情）-连接设备指引-体脂秤-电量

        //体能测试

        "PowerTestEnterActivity" to "page_ability_introduce",//（页面详情）-体验非露测试介绍页面
        "PowerTestQuestionActivity" to "page_evaluate_question",//（页面详情）-体能评估答题页面

        "PowerTestActivity" to "page_ability_evaluate",//（页面详情）-体验非露测试页面-器械完成
        "PowerTestEndProgressActivity" to "page_ability_evaluate",//（页面详情）-体验非露测试页面-器械完成
        "PowerTestReportActivity" to "page_ability_report",//（页面详情）-体验非露测试报告页面-双数据
        //消息
        "MessageActivity" to "page_profile_message",//（页面详情）-消息中心
        "CollectionClassActivity" to "page_profile_savedclass",//（页面详情）-已收藏的课程

        //训练数据中心
        "DataCenterActivity" to "page_dataoverview",//（页面详情）-训练数据中心
        //配置设备
        "SportsSettingsActivity" to "page_setting_motion",//（页面详情）-配置设备
        "SportsOptionsActivity" to "page_matched_resistance",//（页面详情）-匹配阻力
        //开屏页
        "AdvertisingActivity" to "page_openings",//（页面详情）-开屏广告
        //运动详情页
        "ShareReportActivity" to "page_long_report",//（页面详情）-放大率秀
        "MaterialFragment" to "page_share_custom",//（页面详情）-分享时候自定义
        //添加计划-计划数据
        "SelectDeviceActivity" to "page_add_equipment_ons",//（页面详情）-添加器械
        "RecommendMoreActivity" to "page_recommend",//（页面详情）-推荐列表更多
        //添加设备
        "DeviceSearchSelectActivity" to "page_add_equipment",//（页面详情）-添加设备列表-全部
        //历史体脂
        "HealthReportDetailActivity" to "page_equipment_health_scale_data",//（页面详情）-历史体脂弹窗
        "HealthReportDetailFigureFragment" to "page_equipment_health_scale_data",//（页面详情）-历史体脂统计图
        "HealthReportDetailFragment" to "page_equipment_health_scale_data",//（页面详情）-历史体脂列表

        "ScaleUserManagerActivity" to "page_equipment_health_scale_member",//（页面详情）-体脂秤-成员管理
        //评估查询
        "GradeActivity" to "page_profile_evaluation",//（页面详情）-评估查询
        //设置计划时间
        "MakePlanHourActivity" to "page_set_remind",//（页面详情）-训练计划提醒
        "MakePlanSuccessActivity" to "page_plan_success",//（页面详情）-设置成功

        //设备列表
        "DeviceSportListActivity" to "page_equipment_list",//（页面详情）-新列表
        //体能
        "SportFragment" to "page_dataoverview",//（页面详情）-体能-基本信息
        //身体
        "BodyFragment" to "page_dataoverview",//（页面详情）-体能-身体
        //运动记录
        "MovementDataActivity" to "page_profile_workout",//（页面详情）-运动记录
        "MovementFragment" to "page_profile_workout_equipment",//课程/车/测试


        //预约
        "AppointmentFragment" to "page_myorder",//（页面详情）-预约
        //直播视频
        "LivePortActivity" to "page_play",//（页面详情）-直播视频-竖屏
        "LiveScuffleActivity" to "page_play",//（页面详情）-直播视频-横屏
        //商城视频
        "VideoMallFragment" to "page_play",//（页面详情）-直播视频-商城

        //课程列表
        "CourseThemeDetailActivity" to "page_themecourses_list",//（页面详情）-主题课程列表

        //tab
        "HomeDeviceFragment" to "page_home",//（页面详情）-tab首页设备

        //添加器械  优化
        "OtherSportsHintActivity" to "page_add_ons",//（页面详情）-器械页面

        //运动详情页-分享
        "ShareReportActivity" to "page_training",//（页面详情）-分享来自硬件

        //会员购买页
        "VipActivity" to "page_profile_vip",//（页面详情）-参加活动页面引导


        //非露体验
        "NoviceExperienceDeviceActivity" to "page_equipment_successful","DeviceConnectSuccessActivity" to "page_equipment_successful",//体验非露介绍页面
        "NoviceExperienceTestActivity" to "page_intercative_experience",//体验动作页面
        "NoviceExperienceFinishActivity" to "page_iexperience_accomplish",//体验动作页面
        "AiPlanJobFinishActivity" to "page_ai_plan_done",//体验成功-测评
    ) }

    /**
     * Channel codes are returned as strings. "1" is never produced, and MERIT shares "0" with
     * every unknown channel.
     */
    companion object {
        /**
         * 通道
         * MERIT - 0
         * HUAWEI - 2
         * XIAOMI - 3
         * QQ - 4
         * OPPO - 5
         * VIVO - 6
         * HONOR - 7
         * 其他 - 0
         * @param name 渠道名称
         * @return String
         */
        fun channelForName(name: String?): String {
            // A null name is treated as "". Matching is case-sensitive and exact, so "huawei", "
            // HUAWEI" and null all fall through to "0".
            return when (name ?: "") {
                "MERIT" -> "0" // 默认渠道
                "HUAWEI" -> "2"
                "XIAOMI" -> "3"
                "QQ" -> "4"
                "OPPO" -> "5"
                "VIVO" -> "6"
                "HONOR" -> "7"
                else -> "0" // 默认渠道
            }
        }
    }

}

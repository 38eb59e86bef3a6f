/*
 * Routes the user through the AI plan and diet-analysis features. It loads a shared AI config,
 * checks plan status, remaining AI counts and membership through CommonApp.mCommonViewModel
 * callbacks, and then shows a HintDialog or opens a Flutter or web page. The config in
 * aiConfigBean is set only by initConfig and is read by checkPlanCount and checkNeedCount, so
 * initConfig's callback must have run before those paths. Diet flows chain checkVipStatus, then
 * checkNeedCount, then an optional confirm dialog, and report the outcome through a string
 * callback. Weight checks, late-hour prompts and completion dialogs follow the same
 * callback-driven pattern, with tracking calls on exposures and clicks.
 */
package com.evvevik.common.utils

import android.app.Activity
import android.content.Context
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.R
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.AiCheckCodeEnum
import com.evvevik.common.bean.AiConfigBean
import com.evvevik.common.bean.TrainingPlanInfoBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.dialog.WeightPickerDialog
import com.evvevik.common.dialog.WeightUpdateHintDialog
import com.evvevik.flutter_middleware.plan.AiPlanListActivity
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.dialog.VBLoadingDialog
import com.v.base.net.VBAppException
import com.v.base.utils.vbToast
import com.v.log.util.log
import java.util.Date

/**
 * A Kotlin object, so the stored config and the click flag are process-wide state shared by every
 * caller.
 */
object AiManger {
    /**
     * Stays uninitialized until initConfig's callback runs. Reading it earlier, through either
     * getter, checkPlanCount or checkNeedCount, throws UninitializedPropertyAccessException.
     */
    private lateinit var aiConfigBean: AiConfigBean

    /**
     * Read in this object only by getIsAiPlanClick, where it is ORed with the running-activity
     * check.
     */
    var isAiPlanClick = false

    fun getIsAiPlanClick(): Boolean {
        // True when the activity manager reports AiPlanListActivity running under this exact fully
        // qualified name, or when the flag is set.
        return CommonApp.activityManger.isRun("com.evvevik.flutter_middleware.plan.AiPlanListActivity") || isAiPlanClick
    }

    //获取AI配置
    fun initConfig(onSuccess: (AiConfigBean) -> Unit) {
        // The bean is stored before onSuccess runs, so the callback can already call getAiConfig.
        CommonApp.mCommonViewModel.getAiConfig {
            this.aiConfigBean = it
            onSuccess(it)
        }
    }

    fun getAiConfig(): AiConfigBean {
        return aiConfigBean
    }

    /** The same config as getAiConfig, read as a property. */
    val aiConfig: AiConfigBean
        @JvmName("aiConfig") get() = aiConfigBean

    //AI计划弹窗状态
    fun aiPlan(context: Context, isAiEntrance: Boolean = false, isRegenerate: Boolean = false) {

        // A call under the key "aiPlan" that the throttle check flags within 500 ms is dropped
        // before any loading dialog or request starts.
        if (ThrottleUtils.isThrottling("aiPlan", 500L)) return

        // Routing runs only after the status request succeeds and the plan is not still being
        // generated.
        getAiPlanStatusBean(context) { bean ->
            checkAiPlan(context, bean, isAiEntrance, isRegenerate)
        }

    }

    private fun getAiPlanStatusBean(
        context: Context,
        onSuccess: (TrainingPlanInfoBean) -> Unit
    ) {
        // This non-cancelable loading dialog stays up until the status request answers, and every
        // branch below dismisses it.
        val loadingDialog = VBLoadingDialog(context).setCanceled(false)
        loadingDialog.show()
        CommonApp.mCommonViewModel.getTrainingPlanInfo({
            // A plan still in generation stops the flow with a toast, and onSuccess is not called.
            if (it.isProcess) {
                toast("计划正在生成中")
                loadingDialog.dismiss()
            } else {
                onSuccess(it)
                loadingDialog.dismiss()
            }
        }, {
            // On request failure only the dialog is dismissed, and no message is shown here.
            loadingDialog.dismiss()
        })
    }

    private fun checkAiPlan(
        context: Context,
        bean: TrainingPlanInfoBean,
        isAiEntrance: Boolean = false,//是否是AI入口
        isRegenerate: Boolean = false,
    ) {
        // Entrance and regenerate requests skip the current-plan check and go straight to the
        // start page. Otherwise the current plan decides the route.
        if (!isAiEntrance && !isRegenerate) {
            val currentPlan = bean.currentPlan

            if (currentPlan == null) {
                checkPlanCount(context, bean)
            } else {
                currentPlan.let {
                    // Statuses 4, 5 and 6 open the training report, and any other status opens the
                    // plan detail. In both cases a version other than 1 selects the new-plan
                    // variant; for example, version 2 gives isNewAiPlan = true.
                    if (it.status == 4 || it.status == 5 || it.status == 6) {
                        openAiTrainingReport(
                            context,
                            it.id,
                            isNewAiPlan = currentPlan.version != 1
                        )
                    } else {
                        openAiPlanDetail(
                            context,
                            planId = it.id,
                            isNewAiPlan = currentPlan.version != 1
                        )
                    }
                }
            }

        } else {
            openAiPlanStart(context)
        }
    }

    private fun checkPlanCount(
        context: Context,
        bean: TrainingPlanInfoBean
    ) {
        val count = bean.oldPlanCount
        // Compares the user's count with the configured limit. With a limit of 3, a count of 3 or
        // more shows the warning dialog, while a count of 2 opens the entrance directly.
        if (count >= aiConfigBean.oldPlanCount) {

            tagExposure("page_ai_plan_old_alert")

            HintDialog(context)
                .setTitle("进行中的计划数已达上限")
                .setContent("继续制定AI计划，最早的计划将自动结束")
                .setButtonText("暂不制定", "制定AI计划")
                .setClickListener { dialog, type ->
                    dialog.dismiss()
                    // Button type 1 continues to the entrance, and any other type only closes the
                    // dialog.
                    if (type == 1) {
                        tagClick("btn_continue_in_popup", "page_ai_plan_old_alert")
                        openAiEntrance(context)
                    }
                }
                .show()
        } else {
            openAiEntrance(context)
        }

    }

    /**
     * Shown by checkNeedCount when the remaining count is below the cost. Members (isMember() ==
     * 1) get an informational out-of-counts dialog, and everyone else gets an upgrade prompt. The
     * code picks the tracking page id used for both the exposure and the click, and a null or
     * unlisted code keeps the default id.
     */
    private fun showVipDialog(
        context: Context,
        sourceVipFrom: Int = 12,
        code: AiCheckCodeEnum? = null
    ) {
        if (CommonApp.instance.getUserInfoBean().memberInfoDataDTO.isMember() == 1) {
            var pageUrl = "page_ai_plan_count_alert"
            when (code) {
                AiCheckCodeEnum.AI_PLAN -> {}
                AiCheckCodeEnum.FOOD_ANALYSIS -> pageUrl =
                    "page_schedule_analysis_count_popup"

                AiCheckCodeEnum.IMAGE_IDENTIFY -> pageUrl =
                    "page_schedule_photo_diet_count_popup"

                AiCheckCodeEnum.TEXT_IDENTIFY -> pageUrl =
                    "page_schedule_voice_text_diet_count_popup"

                else -> {}
            }

            tagExposure(pageUrl)
            HintDialog(context)
                .setTitle("Mia提醒你")
                .setContent("今日AI次数消耗不足，明日再来~")
                .setButtonText("我知道了")
                .setClickListener { dialog, type ->
                    tagClick("btn_know_in_popup", pageUrl)
                    dialog.dismiss()
                }
                .show()
        } else {
            var pageUrl = "page_ai_plan_vip_alert"
            when (code) {
                AiCheckCodeEnum.AI_PLAN -> pageUrl = "page_ai_plan_vip_alert"
                AiCheckCodeEnum.FOOD_ANALYSIS -> pageUrl =
                    "page_schedule_analysis_vip_popup"

                AiCheckCodeEnum.IMAGE_IDENTIFY -> pageUrl =
                    "page_schedule_photo_diet_vip_popup"

                AiCheckCodeEnum.TEXT_IDENTIFY -> pageUrl =
                    "page_schedule_voice_text_diet_vip_popup"

                else -> {}
            }

            tagExposure(pageUrl)
            HintDialog(context)
                .setTitle("开通会员享受更多AI次数")
                .setContent("今日AI次数消耗不足，开通会员享更多次数。")
                .setButtonText("暂不开通", "开通会员")
                .setClickListener { dialog, type ->
                    dialog.dismiss()
                    if (type == 1) {
                        tagClick("btn_open_vip_in_popup", pageUrl)
                        // Stores the source as a string before routing to the VIP page.
                        // checkNeedCount passes 12 for AI_PLAN and 14 for every other code.
                        CommonApp.sourceVipFrom = sourceVipFrom.toString()
                        RouterConstant.RouterVIPActivity().go(context)
                    }
                }
                .show()
        }

    }

    //进入AI计划创建入口
    private fun openAiEntrance(context: Context) {
        // Opens the AI entrance URL in the web activity with a transparent background.
        val bean = WebBean(
            AppConstant.URL_AI_ENTRANCE
        )
        bean.isTransparent = true
        RouterConstant.AWebViewActivity().go(
            context, bean
        )
    }

    //进入AI计划
    private fun openAiPlanStart(context: Context) {
        // Starts the Flutter entry page first, so the finish below only removes the screen the
        // user came from.
        FlutterUtils.startAiEnter(context)

        // Finishes the plan list, or the web activity matched by its class-name string. The
        // Activity check is needed because the context may be any Context, and only an Activity
        // can be finished.
        if (context is AiPlanListActivity || context.javaClass.name == "com.evvevik.web.AWebViewActivity") {
            if (context is Activity) {
                context.finish()
            }
        }
    }

    //进入计划详情
    fun openAiPlanDetail(
        context: Context,
        userInfo: String = "",
        deviceId: String = "",
        dayNum: String = "",
        planId: String = "",
        isNewAiPlan: Boolean = false
    ) {
        // The nickname is read from the current user info at call time. The other arguments pass
        // through unchanged and default to empty strings.
        FlutterUtils.startAiPlanDetail(
            context,
            userInfo,
            deviceId,
            dayNum,
            CommonApp.instance.getUserInfoBean().userBasicDataDTO.nickname,
            planId,
            isNewAiPlan
        )
    }

    //进入计划历史报告
    fun openAiTrainingReport(
        context: Context,
        aiPlanId: String,
        firstIntoPlanReport: Boolean = false,
        isNewAiPlan: Boolean
    ) {
        // New plans use the second report URL. firstIntoPlanReport travels in isNewCourse and the
        // plan id in planId.
        val bean = WebBean(
            if (isNewAiPlan) AppConstant.URL_AI_REPORT2 else AppConstant.URL_AI_REPORT
        )
        bean.isTransparent = true
        bean.isNewCourse = firstIntoPlanReport
        bean.planId = aiPlanId
        RouterConstant.AWebViewActivity().go(
            context, bean
        )
    }

    //AI聊天
    fun openAiChat(context: Context) {

        val bean = WebBean(
            AppConstant.URL_AI_CHAT,
        )
        bean.isTransparent = true
        RouterConstant.AWebViewActivity().go(
            context,
            bean
        )
    }

    //跳转AI生成页面
    fun openAiPlanJobFinishActivity(context: Context, json: String) {
        RouterConstant.RouterAiPlanJobFinishActivity().go(
            context,
            json
        )
    }


    /**
     * Formats the remaining count for button labels: -1 becomes "99+" and 7 becomes "7". Any other
     * value, including 0 or other negatives, is printed as is.
     */
    fun getTotoCount(remainCount: Int): String {

        var countString = "99+"
        return when (remainCount) {
            -1 -> countString
            else -> remainCount.toString()
        }

    }

    //显示饮食分析弹窗--饮食提醒
    fun showDietAnalysisAlert(
        context: Context,
        date: String,
        isH5: Boolean = false,
        callBack: ((String) -> Unit)?
    ) {

        // Loads the report for the given date. A null or empty result means there is no report
        // yet, so the user must pass the VIP check, the count check and a confirm dialog before
        // callBack gets "1". An existing report goes straight to callBack with "0".
        CommonApp.mCommonViewModel.getAnalysisReport(date, {
            if (it.isNullOrEmpty()) {
                // A non-member with no remaining count is sent to the diet VIP page instead of the
                // analysis flow.
                checkVipStatus(context, {
                    // 开通会员弹窗

                    val webBean = WebBean(
                        AppConstant.URL_AI_DIET_VIP_OPEN_PAGE,
                        false
                    )
                    webBean.isTransparent = true
                    RouterConstant.AWebViewActivity().go(context, webBean)
                }, {
                    // 饮食分析消耗次数弹窗
                    checkNeedCount(
                        context,
                        AiCheckCodeEnum.FOOD_ANALYSIS,
                        onSuccess = { needCount, remainCount ->

                            var sportMsg =
                                if (needCount == 0) {
                                    "开始分析"
                                } else {
                                    "开始分析\n(消耗${needCount}次/${getTotoCount(remainCount)}次)"
                                }

                            var msg =
                                if (isH5) "完善今日运动饮食记录，可提升分析精准度，更新后原报告将被覆盖。"
                                else "全天运动、饮食记录越完善，\n分析报告结论越精准"

                            HintDialog(context)
                                .setTitle("温馨提示")
                                .setContent(msg)
                                .setButtonText("暂不分析", sportMsg)
                                .setClickListener { dialog, type ->
                                    dialog.dismiss()
                                    // Only the confirm button starts the analysis. Both buttons
                                    // are tracked under the confirm page id.
                                    if (type == 1) {
                                        tagClick(
                                            "btn_start_analysis",
                                            "page_schedule_sport_diet_analysis_confirm"
                                        )
                                        callBack?.invoke("1")
                                    } else {
                                        tagClick(
                                            "btn_postpone_analysis",
                                            "page_schedule_sport_diet_analysis_confirm"
                                        )
                                    }
                                }.show()

                        })

                })
            } else {
                callBack?.invoke("0")
            }

        }, {
            // Only this error code surfaces, as a toast; other failures end with no message.
            if (it is VBAppException && it.errCode == 500020001) {
                vbToast("报告生成中")
            }
        })
    }

    /**
     * Runs the same VIP and count checks as showDietAnalysisAlert, but skips the report lookup and
     * the confirm dialog. callBack gets "1" as soon as checkNeedCount succeeds, and alPlanDialog
     * calls this after the user has already confirmed.
     */
    fun dietaryAnalysis(context: Context, callBack: ((String) -> Unit)?) {
        checkVipStatus(context, {
            // 开通会员弹窗
            val webBean = WebBean(
                AppConstant.URL_AI_DIET_VIP_OPEN_PAGE,
                false
            )
            webBean.isTransparent = true
            RouterConstant.AWebViewActivity().go(context, webBean)

        }, {
            // 饮食分析消耗次数弹窗
            checkNeedCount(
                context,
                AiCheckCodeEnum.FOOD_ANALYSIS,
                onSuccess = { needCount, remainCount ->
                    callBack?.invoke("1")
                })
        })
    }

    /**
     * Re-analysis variant: the same checks, then a confirm dialog with a fixed overwrite warning.
     * callBack gets "1" only on confirm, and tracking uses the reanalysis ids.
     */
    fun getFitness(context: Context, callBack: ((String) -> Unit)?) {
        checkVipStatus(context, {
            // 开通会员弹窗
            val webBean = WebBean(
                AppConstant.URL_AI_DIET_VIP_OPEN_PAGE,
                false
            )
            webBean.isTransparent = true
            RouterConstant.AWebViewActivity().go(context, webBean)

        }, {
            // 饮食分析消耗次数弹窗
            checkNeedCount(
                context,
                AiCheckCodeEnum.FOOD_ANALYSIS,
                onSuccess = { needCount, remainCount ->
                    val sportMsg =
                        if (needCount == 0) {
                            "开始分析"
                        } else {
                            "开始分析\n(消耗${needCount}次/${getTotoCount(remainCount)}次)"
                        }
                    HintDialog(context)
                        .setTitle("温馨提示")
                        .setContent("完善今日运动饮食记录，可提升分析精准度，更新后原报告将被覆盖。")
                        .setButtonText("暂不分析", sportMsg)
                        .setClickListener { dialog, type ->
                            dialog.dismiss()
                            if (type == 1) {
                                tagClick(
                                    "btn_start_reanalysis",
                                    "page_schedule_sport_diet_analysis_reconfirm"
                                )
                                callBack?.invoke("1")
                            } else {
                                tagClick(
                                    "btn_postpone_reanalysis",
                                    "page_schedule_sport_diet_analysis_reconfirm"
                                )
                            }
                        }.show()
                })
        })
    }

    //是否有体重、年龄、身高、性别
    fun hasWeightAndHighAndSportTarget(): Boolean {
        // Returns false when any of age, sex, height or weight is zero, so all four must be
        // non-zero.
        return !(CommonApp.instance.getUserInfoBean().userBasicDataDTO.age == 0
                || CommonApp.instance.getUserInfoBean().userBasicDataDTO.sex == 0
                || CommonApp.instance.getUserInfoBean().userHealthDataDTO.height == 0f
                || CommonApp.instance.getUserInfoBean().userHealthDataDTO.weight == 0f)
    }

    //判断是否够AI次数
    fun checkNeedCount(
        context: Context,
        code: AiCheckCodeEnum,
        isGoVIPActivity: Boolean = true,
        onSuccess: (Int, remainCount: Int) -> Unit
    ) {
        // The request yields the remaining AI count. The cost for the code comes from the loaded
        // config, and any code not listed costs 0.
        CommonApp.mCommonViewModel.getAiBenefitCode({
            val needCount = when (code) {
                AiCheckCodeEnum.AI_PLAN -> aiConfigBean.aiPlanNeedCount
                AiCheckCodeEnum.IMAGE_IDENTIFY -> aiConfigBean.dietImageRecognitionCount
                AiCheckCodeEnum.TEXT_IDENTIFY -> aiConfigBean.dietTextRecognitionCount
                AiCheckCodeEnum.FOOD_ANALYSIS -> aiConfigBean.dietSportAnalysisCount
                AiCheckCodeEnum.VOICE_COURSE -> aiConfigBean.voiceCourseCount
                AiCheckCodeEnum.VOICE_MOTION -> aiConfigBean.voiceMotionCount
                else -> 0
            }
            // The user is short only when the remaining count is below the cost, the cost is
            // non-zero, and the remaining count is not -1. For example, remaining 1 with cost 2 is
            // short, while remaining -1 with cost 5 is not. When short and isGoVIPActivity is
            // false, onSuccess still runs with both numbers.
            if (it < needCount && needCount != 0 && it != -1) {
                if (isGoVIPActivity) {
                    val mSourceVipFrom =
                        if (AiCheckCodeEnum.AI_PLAN == code) 12 else 14
                    showVipDialog(context, mSourceVipFrom, code)
                } else {
                    onSuccess(
                        needCount,
                        it,
                    )
                }
            } else {
                onSuccess(
                    needCount,
                    it,
                )
            }
        }, {
            // On failure a toast is shown and neither the VIP dialog nor onSuccess runs.
            vbToast("网络异常")
        })
    }


    /**
     *  检测vip状态
     *  @param isNotVip 不是会员执行
     *
     */
    fun checkVipStatus(
        context: Context,
        isNotVip: () -> Unit,
        canDeal: () -> Unit
    ) {

        // Uses the same remaining-count request as checkNeedCount.
        CommonApp.mCommonViewModel.getAiBenefitCode({

            // Only a non-member with exactly 0 remaining counts goes to isNotVip. Members with 0,
            // and non-members with counts left, both reach canDeal, where checkNeedCount may still
            // stop them.
            if (CommonApp.instance.getUserInfoBean().memberInfoDataDTO.isMember() == 0 && it == 0) {
                isNotVip.invoke()
            } else {
                canDeal.invoke()
            }

        }, {
            // On failure a toast is shown and neither callback runs.
            toast("网络异常")
        })
    }

    /**
     * 提示10点过后，建议第二天开始弹窗
     *
     */
    fun showOverTenTimeDialog(
        mContext: Context,
        tomorrow: (() -> Unit)? = null,
        today: (() -> Unit)? = null
    ) {
        // Before 22:00 the today callback runs with no dialog. After that, button type 1 runs
        // tomorrow, any other type runs today, and the dialog is dismissed after the callback
        // returns.
        if (TimeDateUtils.isCurrentTimeAfter2200()) {
            HintDialog(mContext)
                .setTitle("温馨提示")
                .setContent("天比较晚了，为保证你的计划完成度，Mia建议明天再开启计划哦～", 17)
                .setButtonText("立即开始", "从明天开始")
                .setClickListener { dialog, type ->
                    if (type == 1) {
                        tomorrow?.invoke()
                    } else {
                        today?.invoke()
                    }
                    dialog.dismiss()
                }.show()
        } else {
            today?.invoke()
        }
    }

    /**
     *
     * 体重检测
     */
    fun checkWeight(
        context: Context,
        mTime: String = "",
        mWeight: String = "",
        onSuccess: () -> Unit
    ) {
        // A caller-supplied time skips the health record request, and the given weight is then
        // used as is.
        if (mTime.isNotEmpty()) {
            handleTimeCheck(onSuccess, context, mTime, mWeight)
        } else {
            CommonApp.mCommonViewModel.getHealthRecord { time, weight ->
                log("time:${time} weight:$weight")
                handleTimeCheck(onSuccess, context, time, weight)
            }
        }
    }

    private fun showWeightPickerDialog(context: Context, weight: String, onSuccess: () -> Unit) {
        WeightPickerDialog(context) { _, clickType, value ->
            if (clickType == 1) {
                val params = HashMap<String, String>()
                // Strips ".0" so that a whole value such as "65.0" is sent as "65".
                params["weight"] = value.replace(".0", "")
                // onSuccess waits for the update callback, so the flow continues only after the
                // save request answers. A click type other than 1 ends the flow without onSuccess.
                CommonApp.mCommonViewModel.updateUserData(params) {
                    onSuccess()
                }
            }
        }.apply {
            // Preselects 50 when no weight is known.
            setValue(if (weight.isEmpty()) "50" else weight)
        }.show()
    }

    private fun showUpdateHintDialog(
        context: Context,
        onSuccess: () -> Unit,
        time: String,
        weight: String
    ) {
        WeightUpdateHintDialog(context, time, weight).setClickListener { dialog, type ->
            dialog.dismiss()
            // Type 1 keeps the recorded weight and continues, and type 2 opens the picker to enter
            // a new weight. Any other type only closes the dialog.
            if (type == 1) {
                onSuccess()
            } else if (type == 2) {
                showWeightPickerDialog(context, weight, onSuccess)
            }
        }.show()
    }

    private fun handleTimeCheck(
        onSuccess: () -> Unit,
        context: Context,
        time: String,
        weight: String
    ) {
        // An empty time opens the picker. A record within the last 24 hours continues at once, and
        // an older record asks whether to update it.
        if (time.isNotEmpty()) {
            if (DateUtil.isWithin24Hours(time)) {
                onSuccess()
            } else {
                showUpdateHintDialog(context, onSuccess, time, weight)
            }
        } else {
            showWeightPickerDialog(context, weight, onSuccess)
        }
    }

    /**
     * Queues completion dialogs on the top activity: a daily one when dayStatus is 3 and a weekly
     * one when weekStatus is 2. Both can be queued in a single call. tag only sets the source
     * value sent with each tracking event.
     */
    fun alPlanDialog(
        tag: Int = 0,//0:首页 1.开课表页面 2.ai计划
        planId: String,
        dayStatus: Int?,
        weekStatus: Int?,
        weekSeq: Int?
    ) {

        // Without a top activity nothing is queued or recorded.
        val ctx = CommonApp.activityManger.topActivity ?: return
        val thisPage = when (tag) {
            1 -> {
                "schedule"
            }

            2 -> {
                "ai_plan"
            }

            else -> {
                "home"
            }
        }
        val m = hashMapOf("source" to thisPage)

        // The stored key holds today's date plus the plan id, so the daily dialog is queued at
        // most once per plan per day. The key is written before the count request, so a failed
        // request does not bring the dialog back that day.
        if (dayStatus == 3) {
            val playKey = "MMKV_AP_PLAY_DAY"
            var dayPlay = mmkvGet(playKey, "")
            val currrentPlay = "${DateUtil.getTime(Date())}_$planId"
            if (dayPlay != currrentPlay) {
                mmkvSet(playKey, currrentPlay)
                // isGoVIPActivity is false here, so the dialog is queued even when counts are
                // short. The count check with its VIP prompt happens again in dietaryAnalysis on
                // tap.
                checkNeedCount(ctx, AiCheckCodeEnum.FOOD_ANALYSIS, false, onSuccess = { needCount, remainCount ->
                    val sportMsg =
                        if (needCount == 0) {
                            "生成AI报告"
                        } else {
                            "生成AI报告\n(消耗${needCount}次/${getTotoCount(remainCount)}次)"
                        }
                    DialogManager.put(
                        HintDialog(ctx)
                            .setTitle("恭喜完成今日AI计划打卡")
                            .setContent("快来看看今天的报告吧！完成进度可在AI计划详情查看哦～")
                            .setIconTopFull(R.drawable.base_icon_ai_plan_task_success)
                            .setButtonText("知道了", sportMsg)
                            .setClickListener { dialog, i ->
                                dialog.dismiss()
                                if (i == 1) {
                                    tagClick(
                                        "btn_daily_ai_report", "page_daily_incentive_popup",
                                        m
                                    )
                                    // The value passed back by dietaryAnalysis becomes firstInto,
                                    // and the page opens for today's date.
                                    dietaryAnalysis(ctx) {
                                        val webBean = WebBean(
                                            AppConstant.URL_AI_FOOD_ANALYSISCOUNT,
                                            false
                                        )
                                        webBean.isTransparent = true
                                        webBean.firstInto = it
                                        webBean.fromPage = "PlanFood"
                                        webBean.date = DateUtil.getTime(Date())
                                        RouterConstant.AWebViewActivity().go(ctx, webBean)
                                    }

                                } else {
                                    tagClick("btn_daily_know", "page_daily_incentive_popup", m)
                                }
                            }
                    )
                    tagExposure("page_daily_incentive_popup", 0, m)
                })
            }
        }
        if (weekStatus == 2) {
            val playKey = "MMKV_AP_PLAY_WEEK"
            var weekPlay = mmkvGet(playKey, "")
            // Including weekSeq lets each finished week of the same plan get its own dialog once
            // on a given day.
            val currrentPlay = "${DateUtil.getTime(Date())}_${planId}_${weekSeq}"
            if (weekPlay != currrentPlay) {
                mmkvSet(playKey, currrentPlay)
                DialogManager.put(
                    HintDialog(ctx)
                        .setTitle("恭喜完成第${weekSeq}周AI计划")
                        .setContent("你会感谢一直坚持不放弃的自己\uD83D\uDCAA\n点击查看运动周报")
                        .setIconTopFull(R.drawable.base_icon_ai_plan_task_success)
                        .setButtonText("知道了", "查看运动周报")
                        .setClickListener { dialog, i ->
                            dialog.dismiss()
                            if (i == 1) {
                                //开启周报
                                tagClick(
                                    "btn_weekly_report", "page_weekly_incentive_popup",
                                    m
                                )
                                // Reuses the plan status routing with default flags, so a current
                                // plan with status 4, 5 or 6 opens its report.
                                aiPlan(ctx)

                            } else {
                                tagClick("btn_weekly_know", "page_weekly_incentive_popup", m)
                            }
                        }
                )
                tagExposure("page_weekly_incentive_popup", 0, m)


            }

        }


    }


    /**
     * 获取饮食建议颜色值
     *
     * 当前记录总计 <= 推荐摄入 时，颜色为 #16D2E3。当前记录总计 > 推荐摄入 且 当前记录总计 <= 推荐摄入 * 1.5 时，颜色为#FD9F5B 当前记录总计 > 推荐摄入 * 1.5时，颜色为#F1554A
     *
     * @param totalCalorie 当前记录总计
     * @param targetCalorie 推荐摄入
     */
    fun getAiDietColor(totalCalorie: Double, targetCalorie: Double): String? {
        // The lower band is checked first. With a target of 100, a total of 90 gives "#16D2E3",
        // 120 gives "#FD9F5B" and 160 gives "#F1554A", while exactly 150 still falls in the middle
        // band.
        return when {
            totalCalorie <= targetCalorie -> "#16D2E3"
            totalCalorie > targetCalorie * 1.5 -> "#F1554A"
            else -> "#FD9F5B"
        }
    }

    /**
     * Returns the total as a percent of the target, with no cap, so 150 against 100 gives 150.0. A
     * zero target returns 0.0 instead of dividing by zero.
     */
    fun getAiDietProgress(totalCalorie: Double, targetCalorie: Double): Double {
        return if (targetCalorie == 0.0)
            0.0
        else
            (totalCalorie / targetCalorie * 100)
    }


}

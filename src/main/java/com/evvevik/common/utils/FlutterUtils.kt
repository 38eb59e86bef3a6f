package com.evvevik.common.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evvevik.common.AppConstant
import com.evvevik.common.BuildConfig
import com.evvevik.common.CommonApp
import com.evvevik.common.NewPersonOrGif
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.flutter_middleware.FlutterEngineManager
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.commonui.CommonCallback
import com.evvevik.flutter_middleware.config.option
import com.evvevik.flutter_middleware.food.FoodScanCameraFlutterActivity
import com.evvevik.flutter_middleware.plan2.NextWeekShowDialog
import com.evvevik.flutter_middleware.share.AppointmentSuccessShareFlutterActivity
import com.evvevik.flutter_middleware.userpipeline.UserPipelineFlutterActivity
import com.evvevik.track.tagExposure
import com.v.base.utils.vbGetAppVersionCode
import com.v.log.util.log
import com.v.log.util.logI

/**
 * Entry points that open Flutter pages through FlutterMiddleware, plus the native callbacks those
 * pages call back into.
 */
object FlutterUtils {

    /**
     * Registers the providers FlutterMiddleware asks for, then headers, then the one global event
     * listener. Running it again replaces listeners rather than adding to them.
     */
    fun initData(application: Context) {
        FlutterMiddleware.init(application, option {
            getUserToken {
                val value = PreferenceManager.getInstance().userPreferences.userToken
                // Debug builds hand over the token as stored, other builds AES-encode it. The
                // Authorization header from setHeaders always carries the stored value.
                if (BuildConfig.IS_DEBUG) value else value.aesEncode()
            }
            getMmkvCacheData {
                PreferenceManager.getInstance().mmkvNoEncrypt
            }
            getJumpPage {
                UserBodyInfoUtils.launchMainClearTop()
            }
            // Code 0 opens the food page for the main page date. Code 2 asks for activity
            // recognition. Every other code goes to main tab 0. After that, code 1 refreshes and
            // switches the home page, and any other code refreshes weight input.
            getRecipeJumpPage { code, context ->
                when (code) {
                    // 点击底部栏处理
                    0 -> {
                        val foodUrl =
                            AppConstant.URL_FOOD_INDEX + 4 + "&date=${DateHelper.getMainPageDate()}" + "&isHideTab=false"
                        UserBodyInfoUtils.launchWeb(foodUrl)
                    }

                    2 -> {
                        // 10062 is the request code the permission result is matched against.
                        PermissionUtils.requestPermission(context, 10062, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION))
                    }
                    // 进入更换首页
                    else -> {
                        UserBodyInfoUtils.goMainIndex(0) {
                            if (code == 1) {
                                noticeHomeRefreshInHomeFragment(NoticeHomeRefreshData(change = IndexChangePage(0, true)))
                            } else {
                                noticeWeightRefreshInWeightRecordInputFragment("")
                            }
                            // Re-checks code 1 so that only the home path switches the home
                            // fragment; homeFragment may be null, and then nothing switches.
                            if (code == 1) {
                                homeFragment?.apply {
                                    homeFragment?.changeCurrent(0, then = {})
                                }
                            }
                        }
                    }
                }

            }
            getHasPermissionStorage {
                PermissionUtils.checkReadStoragePermission()
            }
            getHasPermissionActivityRecognition {
                // Return contract: 1 when the cached flag is false or missing, 0 when the
                // permission is granted, 2 when the flag is set but the permission is not granted.
                val cacheData = PreferenceManager.getInstance().mmkvNoEncrypt.decodeBool(BuildConfig.PERMISSION_HEALTH + AppConstant.WEEK_OF_DEVICE_SN, false)
                if (!cacheData) {
                    // 开启失败 或者 申请失败 ， 请求失败
                    return@getHasPermissionActivityRecognition 1
                }
                if (PermissionUtils.checkActivityRecognitionPermission()) 0 else 2
            }
            // launchHome true opens main; false opens the diet plan web page instead.
            getInitUserData { launchHome ->
                if (launchHome) {
                    UserBodyInfoUtils.launchMain()
                } else {
                    UserBodyInfoUtils.launchWeb(AppConstant.URL_FOOD_DIET_HANDLE_PLAN_INDEX)
                }
            }
        })
        setHeaders()
        FlutterMiddleware.cleanListeners(); // 先清除旧监听，避免重复添加
        FlutterMiddleware.addListener {
            // Codes without a branch are ignored. 102 does nothing without a top activity. 103 and
            // 104 pass a possibly null activity, and those methods return on null.
            when (it) {
                101 -> showOpenPlanOrExtend(
                    (CommonApp.activityManger.topActivity as FragmentActivity).supportFragmentManager,
                    2,
                    1
                )

                102 -> CommonApp.activityManger.topActivity?.let { activity ->
                    startAiPlanDetail(
                        activity,
                        isNewAiPlan = true
                    )
                }
                // 下一页饮食跳转饮食记录页面
                103 -> startFoodDrinkRecord(
                    CommonApp.activityManger.topActivity,
                    DateTimeUtils.getToday(),
                    1
                )
                // 添加饮水
                104 -> startAddDrinkRecord(CommonApp.activityManger.topActivity, DateHelper.getMainPageDate())
            }
        }
    }

    /**
     * Builds the map from the token and device values read at call time, so it has to run again
     * for a new token to reach Flutter requests.
     */
    fun setHeaders() {
        val hashMap = HashMap<String, String>()
        hashMap["Content-Type"] = "application/json"
        val userToken = PreferenceManager.getInstance().userPreferences.userToken
        hashMap["Authorization"] = userToken
        // Four fields joined by single spaces. With version code 120 and SDK 33 the User-Agent
        // reads "120,<model>,33".
        val model = Build.MANUFACTURER +
                " " + Build.PRODUCT +
                " " + Build.MODEL +
                " " + Build.DEVICE
        hashMap["User-Agent"] =
            "${CommonApp.instance.vbGetAppVersionCode()},$model,${Build.VERSION.SDK_INT}" // 需要app版本，手机型号，手机系统版本号
        FlutterMiddleware.setHeaders(hashMap)
        // 日志中不输出用户令牌
        (hashMap - "Authorization").logI("FlutterUtils")
    }

    /**
     * 预约成功
     */
    fun startAppointmentSuccess(
        context: Context,
        courseUrl: String,
        courseId: String,
        memberInfo: String
    ) {
        // Starts the page first, then registers a listener under the activity's class name. Events
        // 0, 1 and 2 and any other code currently have no effect.
        FlutterMiddleware.startAppointmentSuccess(context, courseUrl, courseId, memberInfo)
        val key = AppointmentSuccessShareFlutterActivity::class.java.name
        FlutterMiddleware.addListenerWithActivityName(key) {
            when (it) {
                0 -> {

                }

                1 -> {

                }

                2 -> {

                }
            }
        }
    }

    /**
     * Nothing opens when there is no top activity. Non-null data returned before the dialog
     * finishes is posted to aiPlanAdjustReceive.
     */
    fun startJustTask(params: Map<String, Any>?) {
        CommonApp.activityManger.topActivity?.let {
            FlutterMiddleware.startCommonDialogActivity(
                it,
                "aiPlanAdjustMain",
                "/ai-plan/ai-plan-adjust-dialog",
                params,
                object : CommonCallback {
                    override fun onFinishBefore(data: Map<String, Any>?) {
                        super.onFinishBefore(data)
                        if (data != null) {
                            FlutterMiddleware.aiPlanAdjustReceive.postValue(data)
                        }
                    }
                }
            )
        }
    }

    fun startBodyFatScaleHome(context: Context, scaleUserId: String) {
        FlutterMiddleware.startBodyFatScaleHome(context, scaleUserId)
    }

    fun startBodyFatScaleMeasure(context: FragmentActivity, scaleUserId: String) {
        FlutterMiddleware.startBodyFatScaleMeasure(context, scaleUserId)
    }

    fun startBodyFatScaleSearch(context: Context, infoJson: String) {
        FlutterMiddleware.startBodyFatScaleSearch(
            context,
            infoJson,
            mmkvGetScaleId()
        )
    }

    fun startBodyFatScaleDetails(context: Context, healthReportId: String) {
        // The report id is appended to URL_HEALTH_REPORT unencoded; the web page opens
        // transparent.
        val webBean = WebBean(AppConstant.URL_HEALTH_REPORT + healthReportId, false)
        webBean.isTransparent = true
        RouterConstant.AWebViewActivity().go(context, webBean)
    }

    fun starWifi(
        context: Activity,
        iconUrl: String,
        mac: String,
        isConnect: Boolean,
        communicationProtocol: Int,
        productId: String,
        deviceJson: String,
        isNewUser: Boolean
    ) {
        FlutterMiddleware.startWifi(
            context, iconUrl, mac, isConnect, communicationProtocol, productId, deviceJson, isNewUser
        )
    }

    fun starWifiDataGet(context: Activity, snCode: String) {
        FlutterMiddleware.starWifiDataGet(context, snCode)
    }

    fun starMotionDetail(context: Activity, id: String, targetValue: String? = null) {
        FlutterMiddleware.startMotionDetail(context, id, false, targetValue)
    }

    /**
     * Defaults are sent as empty strings, never left out, so every key is always present in the
     * dialog data.
     */
    fun showOpenPlanOrExtend(
        supportFragmentManager: FragmentManager,
        type: Int,
        startMode: Int,
        planId: String = "",
        date: String = "",
        targetDietCalories: String = "",
        onFinish: (() -> Unit)? = null
    ) {
        val data = mapOf<String, Any>(
            "operatePlanType" to type,
            "startMode" to startMode,
            "planId" to planId,
            "date" to date,
            "targetDietCalories" to targetDietCalories
        )
        val dialog = NextWeekShowDialog(data) {
            // onFinish is optional; without it, closing the dialog only dismisses it.
            onFinish?.invoke()
        }
        dialog.show(supportFragmentManager, "voiceDialog")
    }

    fun startAiEnter(context: Context) {
        FlutterMiddleware.startCommonActivity(
            context,
            "aiEnterMain",
            "/ai-plan/ai-introduce",
            callback = object : CommonCallback {
            })

    }

    /**
     * 打开飞燕计划
     *
     * @param userInfo -- 用户信息
     * @param deviceId -- 设备id
     * @param dayNum -- 第几天的计划
     */
    fun startAiPlanDetail(
        context: Context,
        userInfo: String = "",
        deviceId: String = "",
        dayNum: String = "",
        nickName: String = "",
        planId: String = "",
        isNewAiPlan: Boolean = false,
        isNewUserLink: Boolean = false
    ) {
        // isNewAiPlan picks the route-based page, which uses only planId and isNewUserLink. The
        // other branch uses userInfo, deviceId, dayNum, nickName and planId.
        if (isNewAiPlan)
            FlutterMiddleware.startAiPlanDetailActivity(
                context,
                "aiDietPlanDetailMain",
                "/ai-plan/ai-diet-plan-detail",
                data = mapOf(
                    "planId" to planId,
                    "isNewUserLink" to isNewUserLink
                ),
                callback = object : CommonCallback {
                    override fun onNextPage(page: String?, data: Map<String, Any>?) {
                        super.onNextPage(page, data)
                    }
                },
                resultCallback = { statusCode, resultData, _ ->
                    when (statusCode) {
                        // Status 1 opens URL_FOOD_INDEX + "3?isChangeCalories=1&isHideTab=false".
                        // Status 2 opens URL_FOOD_INDEX + "3?isHideTab=false". Any other status
                        // does nothing.
                        1, 2 -> {
                            val params = if (statusCode == 1) {
                                "?isChangeCalories=1&isHideTab=false"
                            } else {
                                "?isHideTab=false"
                            }
                            UserBodyInfoUtils.launchWeb(
                                AppConstant.URL_FOOD_INDEX + 3 + params
                            )
                        }
                    }
                })
        else FlutterMiddleware.startAiPlanDetail(context, userInfo, deviceId, dayNum, nickName, planId)
    }

    /**
     * 启动食物扫描相机
     * @param recordDate 当前记录的日期
     */
    fun startFoodScanCamera(context: Context?, recordDate: String = "") {
        if (context == null) {
            return
        }
        // Without storage permission, a tip is shown first and the camera opens only from its
        // callback.
        if (PermissionUtils.lacksPermission(context, PermissionUtils.permissionsStorage)) {
            DialogManageUtils.showFoodScanCameraTip(context) { _, _, _ ->
                FoodScanCameraFlutterActivity.open(context, mapOf("recordDate" to recordDate))
            }
            return
        }
        val extra = mapOf<String, Any?>(
            "recordDate" to ""
        )
        FoodScanCameraFlutterActivity.open(context, extra)
    }

    /**
     * 烹饪方法和语音文字输入
     * @param recordDate 当前记录的日期
     */
    fun startFoodScanText(
        context: Context?,
        recordDate: String = "",
    ) {
        if (context == null) {
            return
        }
        val data = mapOf<String, Any>(
            "type" to 0, "recordDate" to recordDate // 看文档文字类型0
        )
        FlutterMiddleware.startCommonDialogActivity(context, "identifyDialogMain", "/identify-dialog", data)
    }

    //设置每日训练目标
    fun startFoodTrainTarget(
        context: Context,
    ) {
        FlutterMiddleware.startCommonActivity(
            context,
            "foodSportTypeMain",
            "/food-train-type"
        )
    }

    fun startAiUserInfo(context: Context, fromPage: String) {
        FlutterMiddleware.startCommonActivity(
            context,
            "aiUserInfoMain",
            "/ai-plan/ai-user-info-new",
            data = mapOf("fromPage" to fromPage)
        )
    }


    /**
     * Needs a top activity; without one, nothing opens and no callbacks fire.
     */
    fun startAiUserInfoV3(fromPage: String, planId: String) {
        CommonApp.activityManger.topActivity?.let {
            FlutterMiddleware.startCommonActivity(
                it,
                "userInfoV3EnterMain",
                "/ai-plan/ai-user-info",
                data = mapOf(
                    "fromSource" to fromPage,
                    "planId" to planId
                ),
                callback = object : CommonCallback {
                    override fun onFinishBefore(data: Map<String, Any>?) {
                        super.onFinishBefore(data)
                        // Both pipelines are finished whenever the page closes, whatever data it
                        // returns.
                        AiPlanPipelineFinish();
                        AiAdjustPipelineFinish()
                    }

                    override fun onNextPage(page: String?, data: Map<String, Any>?) {
                        logI("aiUserInfoV3--$page--${data.toString()}")
                    }
                },
                resultCallback = { _, result ->
                    FlutterEngineManager.sendParam("/ai-plan/ai-diet-plan-detail", data = result)
                    //发送计划需要调整
                }
            )
        }
    }

    /**
     * 饮食食物记录
     */
    fun startFoodDrinkRecord(context: Context?, date: String, index: Int) {
        if (context == null) {
            return
        }
        index.log("startFoodDrinkRecord")
        FlutterMiddleware.startCommonActivity(
            context,
            "foodRecordListMain",
            "/food-record",
            data = mapOf(
                "date" to date,
                "index" to index,
            )
        )
    }

    /**
     * 饮食饮水记录
     */
    fun startAddDrinkRecord(context: Context?, date: String) {
        if (context == null) {
            return
        }
        FlutterMiddleware.startCommonActivity(
            context,
            "recordDrinkMain",
            "/ai-plan/ai-plan-water-intake",
            data = mapOf(
                "date" to date
            )
        )
    }

    /**
     * 部分损伤感伴
     */
    fun startPartHurt(context: Context?) {
        if (context == null) {
            return
        }
        FlutterMiddleware.startCommonActivity(
            context,
            "voiceMain",
            "/ai-config-type/injured-part"
        )
    }

    /**
     * 用户运营管道
     */
    fun startUserPipe(context: Context) {
        // The flag is set before the page opens, so it is already NewPerson when the pipeline
        // starts.
        CommonApp.newPersonOrGifType = NewPersonOrGif.NewPerson
        UserPipelineFlutterActivity.toUserPipelineFlutterActivity(
            context,
            "userAiPipelineMain",
            "/userpipeline",
            object : CommonCallback {
            }
        )
    }

    /**
     * 首次称重
     */
    fun firstWeight(context: Context?) {
        if (context == null) {
            return
        }
        FlutterMiddleware.startCommonActivity(
            context,
            "firstWeightMain",
            "/first-weight"
        )
    }


    /**
     * 体重管理记录页面
     */
    fun weightManage(context: Context?) {
        if (context == null) {
            return
        }
        FlutterMiddleware.startCommonActivity(
            context,
            "weightManageMain",
            "/weight-manage"
        )
    }

    /**
     * 重置调查表
     */
    fun aiPlanResetQuestionnaire(
        planId: String,
    ) {
        CommonApp.activityManger.topActivity?.let {
            FlutterMiddleware.startCommonDialogActivity(
                it,
                "aiPlanResetQuestionnaireMain",
                "/ai-plan/ai-plan-reset-questionnaire",
                mapOf(
                    "planId" to planId
                )
            )
        }
    }

    /**
     * 跳转新人礼页面
     */
    fun startNewPersonResultPage(
        type: Int,
        productId: Int,
        showSelectDevice: Boolean = false,
    ) {
        // Both flags are reset before the page opens, even if no top activity exists.
        CommonApp.newPersonOrGifType = NewPersonOrGif.Default
        CommonApp.newAddDevice =false
        FlutterMiddleware.startCommonActivity(
            CommonApp.activityManger.topActivity,
            "newPersonAiPlanEnterMain",
            "/vip-term",
            data = mapOf(
                "type" to type,
                "productId" to productId,
                "showSelectDevice" to showSelectDevice,
            ),
            callback = object : CommonCallback {
                override fun onFinishBefore(data: Map<String, Any>?) {
                    super.onFinishBefore(data)
                    // Any status other than 1, including null data or a missing key, sends the
                    // user back to the main page.
                    if (data?.get("status").logI("NewPerson---") != 1) {
                        UserBodyInfoUtils.mainPage()
                    }
                }
            })
    }

    /**
     * 跳转运动计划
     */
    fun startMotion(context: Context?) {
        // With a null context, no exposure is tracked and nothing opens.
        if (context == null) return
        "page_action".tagExposure()
        FlutterMiddleware.startCommonActivity(
            context,
            "motionList",
            "/motion/motion-list"
        )
    }


}

/*
 * Collects the app's entry points into Flutter pages. initData configures the middleware with
 * options, request headers and one global listener. Each remaining method opens one screen by
 * handing an entry point, a route and an argument map to FlutterMiddleware or to a Flutter
 * activity. Several launchers open over CommonApp's current top activity instead of a caller's
 * context, and they do nothing when there is none. Every launcher that takes a nullable context
 * returns early on null. Some launchers reset shared CommonApp flags before a page opens, and
 * listener or callback objects carry page results back to native code.
 */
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

object FlutterUtils {

    /**
     * Sets the option (server addresses), then headers, then the one global event listener. Running
     * it again replaces listeners rather than adding to them.
     */
    fun initData(application: Context) {
        FlutterMiddleware.init(application, option(InitDataOptionBuilder(application)))
        setHeaders()
        FlutterMiddleware.cleanListeners(); // 先清除旧监听，避免重复添加
        FlutterMiddleware.addListener(FlutterEventListenerSetup::setup)
    }

    /**
     * Builds a fresh map on every call and reads the token from preferences each time, so it can
     * be run again to push new headers after the stored token changes. initData calls it once
     * during setup.
     */
    fun setHeaders() {
        val hashMap = HashMap<String, String>()
        hashMap["Content-Type"] = "application/json"
        val userToken = PreferenceManager.getInstance().userPreferences.userToken
        hashMap["Authorization"] = userToken
        // Four build fields are joined with single spaces. For example, manufacturer "Acme",
        // product "p1", model "m1" and device "d1" give "Acme p1 m1 d1".
        val model = Build.MANUFACTURER +
                " " + Build.PRODUCT +
                " " + Build.MODEL +
                " " + Build.DEVICE
        // The parts are joined with commas and no spaces. For example, version code 120 and SDK 33
        // give "120,Acme p1 m1 d1,33".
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
        // Starts the page first, then registers a listener under the activity's class name, which
        // sends the member info again whenever a Flutter page resumes.
        FlutterMiddleware.startAppointmentSuccess(context, courseUrl, courseId, memberInfo)
        val key = AppointmentSuccessShareFlutterActivity::class.java.name
        FlutterMiddleware.addListenerWithActivityName(key, FlutterUtilsAppointmentSuccessListener)
    }

    /**
     * Opens the plan-adjust dialog over whatever activity is on top. With no top activity nothing
     * opens and params is dropped. Each call creates its own FlutterUtilsJustTaskCallback.
     */
    fun startJustTask(params: Map<String, Any>?) {
        CommonApp.activityManger.topActivity?.let {
            FlutterMiddleware.startCommonDialogActivity(
                it,
                "aiPlanAdjustMain",
                "/ai-plan/ai-plan-adjust-dialog",
                params,
                FlutterUtilsJustTaskCallback()
            )
        }
    }

    fun startBodyFatScaleHome(context: Context, scaleUserId: String) {
        FlutterMiddleware.startBodyFatScaleHome(context, scaleUserId)
    }

    fun startBodyFatScaleMeasure(context: FragmentActivity, scaleUserId: String) {
        FlutterMiddleware.startBodyFatScaleMeasure(context, scaleUserId)
    }

    /**
     * When no scale id is stored, an empty string is sent instead of null.
     */
    fun startBodyFatScaleSearch(context: Context, infoJson: String) {
        FlutterMiddleware.startBodyFatScaleSearch(
            context,
            infoJson,
            mmkvGetScaleId() ?: ""
        )
    }

    /**
     * Opens a native web view rather than a Flutter page, with the page shown transparent. The
     * report id is appended directly to the health report base URL, so id "42" gives
     * URL_HEALTH_REPORT followed by "42".
     */
    fun startBodyFatScaleDetails(context: Context, healthReportId: String) {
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
        // A null targetValue is sent as an empty string, and the third argument is always false
        // from this entry point.
        FlutterMiddleware.startMotionDetail(context, id, false, targetValue ?: "")
    }

    fun showOpenPlanOrExtend(
        supportFragmentManager: FragmentManager,
        type: Int,
        startMode: Int,
        planId: String = "",
        date: String = "",
        targetDietCalories: String = "",
        onFinish: (() -> Unit)? = null
    ) {
        // Keys the plan parameters for the dialog. type and startMode go as Int and the rest as
        // String. With the defaults, planId, date and targetDietCalories are empty strings.
        val data = mapOf<String, Any>(
            "operatePlanType" to type,
            "startMode" to startMode,
            "planId" to planId,
            "date" to date,
            "targetDietCalories" to targetDietCalories
        )
        // The trailing lambda invokes onFinish only when one was given, so a null callback is
        // harmless.
        val dialog = NextWeekShowDialog(data) {
            onFinish?.invoke()
        }
        dialog.show(supportFragmentManager, "voiceDialog")
    }

    /**
     * The caller's own context is given to both the launcher and the StartAiEnterCallback
     * listener.
     */
    fun startAiEnter(context: Context) {
        FlutterMiddleware.startCommonActivity(
            context,
            "aiEnterMain",
            "/ai-plan/ai-introduce",
            mListener = StartAiEnterCallback(context))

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
        isNewUserLink: Boolean = false,
        isCreate: Boolean = false,
        newPerson: Boolean = false,
        isFromResult: Boolean = false,
        earlyEnd: Boolean = false
    ) {
        // isNewAiPlan picks the route-based page, which uses only planId and the flags. The
        // other branch uses userInfo, deviceId, dayNum, nickName and planId. A plan just created,
        // a new person's plan, one opened from the result page or ended early is always a
        // route-based plan.
        if (isNewAiPlan || isCreate || newPerson || isFromResult || earlyEnd)
            // For example, planId "p1" with earlyEnd true lands here. The map then holds planId
            // "p1", earlyEnd true and the other four flags, which default to false. isNewAiPlan
            // itself is never put in the map.
            FlutterMiddleware.startAiPlanDetailActivity(
                context,
                "aiDietPlanDetailMain",
                "/ai-plan/ai-diet-plan-detail",
                map = mapOf(
                    "planId" to planId,
                    "isNewUserLink" to isNewUserLink,
                    "isCreate" to isCreate,
                    "newPerson" to newPerson,
                    "isFromResult" to isFromResult,
                    "earlyEnd" to earlyEnd
                ),
                mListener = StartAiPlanDetailCallback(),
                block = StartAiPlanDetailHandler
            )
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
        // callback, once every permission is granted.
        if (PermissionUtils.lacksPermission(context, PermissionUtils.getPermissionsStorage())) {
            // The callback gets the same context and recordDate, so the camera it later opens uses
            // the caller's original date.
            DialogManageUtils.showFoodScanCameraTip(
                context,
                FlutterUtilsFoodScanCameraCallback(context, recordDate)
            )
            return
        }
        // This point is reached only when no storage permission is missing, so the camera opens
        // directly with recordDate, which is empty if the caller gave none.
        val extra = mapOf<String, Any>(
            "recordDate" to recordDate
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
        // IdentifyDialogAction uses the same entry point and route but passes through a map
        // supplied by its caller.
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
            map = mapOf("fromPage" to fromPage)
        )
    }


    /**
     * Unlike startAiUserInfo, this sends fromPage under the key fromSource and attaches both a
     * listener and a close block. Nothing opens if no activity is on top.
     */
    fun startAiUserInfoV3(fromPage: String, planId: String) {
        CommonApp.activityManger.topActivity?.let {
            FlutterMiddleware.startCommonActivity(
                it,
                "userInfoV3EnterMain",
                "/ai-plan/ai-user-info",
                map = mapOf(
                    "fromSource" to fromPage,
                    "planId" to planId
                ),
                mListener = StartAiUserInfoV3Callback(it),
                block = FlutterUtilsAiUserInfoV3Close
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
        // The index is logged first and then sent to the record list alongside the date.
        index.log("startFoodDrinkRecord")
        FlutterMiddleware.startCommonActivity(
            context,
            "foodRecordListMain",
            "/food-record",
            map = mapOf(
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
            map = mapOf(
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
        // The shared flag is set before the pipeline opens, so CommonApp reads NewPerson while the
        // pipeline is shown. startNewPersonResultPage sets it back to Default.
        CommonApp.isNewPersonOrGifType = NewPersonOrGif.NewPerson
        UserPipelineFlutterActivity.toUserPipelineFlutterActivity(
            context,
            "userAiPipelineMain",
            "/userpipeline",
            FlutterUtilsUserPipeCallback()
        )
    }

    /**
     * 首次称重
     */
    fun firstWeight(context: Context?) {
        if (context == null) {
            return
        }
        // firstWeight and weightManage open their routes with no map and no listener.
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
        // The dialog gets only planId and no listener.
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
        // Both shared flags are reset before the top-activity check, so they are cleared even when
        // no page opens.
        CommonApp.isNewPersonOrGifType = NewPersonOrGif.Default
        CommonApp.isNewAddDevice = false
        val activity = CommonApp.activityManger.topActivity ?: return
        FlutterMiddleware.startCommonActivity(
            activity,
            "newPersonAiPlanEnterMain",
            "/vip-term",
            map = mapOf(
                "type" to type,
                "productId" to productId,
                "showSelectDevice" to showSelectDevice,
            ),
            mListener = FlutterUtilsNewPersonResultCallback()
        )
    }

    /**
     * 跳转运动计划
     */
    fun startMotion(context: Context?) {
        // With a null context, neither the page_action exposure is tagged nor the list opened.
        // Otherwise the tag is sent before launching.
        if (context == null) return
        "page_action".tagExposure()
        FlutterMiddleware.startCommonActivity(
            context,
            "motionList",
            "/motion/motion-list"
        )
    }


}

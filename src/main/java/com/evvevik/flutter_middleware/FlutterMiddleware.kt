/*
 * Serves as the single entry object that a host app calls to start the Flutter runtime, keep
 * shared settings, register listeners and open Flutter-backed screens. startInitialization must
 * run first, because engineGroup is lateinit and is only assigned there. Screens receive small
 * values as Intent extras. Byte arrays go through shared LiveData holders, and dialog callbacks go
 * into static fields. Those holders and fields are filled before startActivity is called. Listener
 * registrations and finish requests do not return results; they are posted onto LiveData-style
 * holders that other code observes.
 */
package com.evvevik.flutter_middleware

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evvevik.flutter_middleware.ble.BodyFatHomeFlutterActivity
import com.evvevik.flutter_middleware.ble.BodyFatMeasureFlutterActivity
import com.evvevik.flutter_middleware.ble.BodyFatSearchFlutterActivity
import com.evvevik.flutter_middleware.commonui.BindEngine
import com.evvevik.flutter_middleware.commonui.CommonCallback
import com.evvevik.flutter_middleware.commonui.FlutterCommonActivity
import com.evvevik.flutter_middleware.commonui.FlutterCommonDialogActivity
import com.evvevik.flutter_middleware.commonui.FlutterCommonFragment
import com.evvevik.flutter_middleware.config.Option
import com.evvevik.flutter_middleware.config.OptionBuilder
import com.evvevik.flutter_middleware.dialog.AIPlanCallBack
import com.evvevik.flutter_middleware.dialog.AdjustingPlanActivity
import com.evvevik.flutter_middleware.dialog.AdjustingTodayActivity
import com.evvevik.flutter_middleware.listener.FlutterEventListener
import com.evvevik.flutter_middleware.listener.FlutterEventListenerBuilder
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.motion.MotionDetailActivity
import com.evvevik.flutter_middleware.plan.AiEnterActivity
import com.evvevik.flutter_middleware.plan.AiPlanListActivity
import com.evvevik.flutter_middleware.plan2.AiPlanDetailActivity
import com.evvevik.flutter_middleware.share.AppointmentSuccessShareFlutterActivity
import com.evvevik.flutter_middleware.share.CommonShareDialogFragment
import com.evvevik.flutter_middleware.share.CourseDetailShareFlutterActivity
import com.evvevik.flutter_middleware.share.ImageShareFlutterActivity
import com.evvevik.flutter_middleware.share.MedalShareFlutterActivity
import com.evvevik.flutter_middleware.share.MotionCourseDetailShareFlutterActivity
import com.evvevik.flutter_middleware.share.ReportShareFlutterActivity
import com.evvevik.flutter_middleware.share.ScaleDataShareFlutterActivity
import com.evvevik.flutter_middleware.share.ScaleReportShareFlutterActivity
import com.evvevik.flutter_middleware.tools.CommonLiveData
import com.evvevik.flutter_middleware.tools.ImageUtil
import com.evvevik.flutter_middleware.tools.SafeSingleLiveEvent
import com.evvevik.flutter_middleware.tools.SingleLiveEvent
import com.evvevik.flutter_middleware.wifi.WifiFlutterActivity
import com.evvevik.flutter_middleware.wifi.WifiFlutterDataGetActivity
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * flutter module入口
 */

object FlutterMiddleware {


    //缓存相关配置
    internal var option: Option = OptionBuilder().build()

    /**
     * Starts empty. setHeaders replaces the whole map, so headers set by an earlier call are not
     * merged with later ones.
     */
    internal var headers: Map<String, Any> = mapOf()

    /**
     * Receives activity names from finishModuleByActivityName. Whatever observes it decides which
     * screen closes for a given name.
     */
    internal val activityFinishLiveData = SingleLiveEvent<String>() //管理activity销毁

    /**
     * Assigned only in startInitialization. Reading it before that call throws
     * UninitializedPropertyAccessException, and calling startInitialization again replaces the
     * group with a new one.
     */
    internal lateinit var engineGroup: FlutterEngineGroup

    /**
     * Public and never written in this object, so any values on it come from code outside this
     * file.
     */
    val aiPlanAdjustReceive = SafeSingleLiveEvent<Map<String, Any?>>()

    /**
     * Carries the activity name and listener pairs built by addListenerWithActivityName. Both the
     * pair and the listener are typed nullable.
     */
    internal val actListenerMap = SingleLiveEvent<Pair<String, FlutterEventListener?>?>()


    /**
     * 初始化Flutter环境
     *
     */
    fun startInitialization(applicationContext: Context) {
        // Starts the Flutter loader with the application context before the engine group below is
        // created from the same context.
        FlutterInjector.instance().flutterLoader().startInitialization(applicationContext);
        // Each call builds a fresh group, so engines created from an earlier group are not part of
        // this one.
        engineGroup = FlutterEngineGroup(applicationContext)
    }

    /**
     *   初始化option
     *
     */
    fun init(context: Context, option: Option) {
        // The context argument is not used. The whole Option is replaced, so an IP set earlier
        // through setOptionCharlesIp is lost unless the new Option carries it too. Calling init
        // and then setOptionCharlesIp keeps both.
        this.option = option
    }

    /*
     *设置charles代理
     */
    fun setOptionCharlesIp(ip: String) {
        // Changes the Option currently held. A later init call swaps in a different Option, so
        // this value does not survive that call.
        option.charlesIp = ip
    }


    /**
     * 设置httpHeader
     *
     *
     */
    fun setHeaders(arg: Map<String, Any>) {
        // Holds the map reference passed in. Passing an empty map clears all headers.
        this.headers = arg
    }

    /**
     * 添加监听器
     *
     */
    fun addListener(block: FlutterEventListenerBuilder.() -> Unit) {
        // Same call as addListenerOnce except for the boolean flag. The registration itself is
        // done entirely by FlutterEventNotifier.
        FlutterEventNotifier.addListener(false, block)
    }

    /**
     * 添加一次性监听器
     *
     * 一次性监听器是指，只请求一次结果，然后自动销毁
     *
     */
    fun addListenerOnce(block: FlutterEventListenerBuilder.() -> Unit) {
        // Passes true where addListener passes false. Everything else about the registration is
        // left to FlutterEventNotifier.
        FlutterEventNotifier.addListener(true, block)
    }

    /**
     * 添加监听器
     *
     */
    fun addListenerWithActivityName(
        activityName: String, block: FlutterEventListenerBuilder.() -> Unit
    ) {
        // The listener is built here with false instead of going through
        // FlutterEventNotifier.addListener. It is never registered with the notifier, only
        // delivered keyed by activity name.
        val builder = FlutterEventListenerBuilder(false)
        block(builder)
        val listener = builder.build()
        // postValue hands the pair to actListenerMap instead of setting it directly, so observers
        // receive it through that holder rather than during this call.
        actListenerMap.postValue(Pair(activityName, listener))
    }


    /**
     * 通过tag销毁flutter当前activity及push相应的activity到宿主app
     */
    fun finishModuleByActivityName(activityName: String) {
        // Only posts the name. Nothing is closed here unless an observer of activityFinishLiveData
        // acts on it.
        activityFinishLiveData.postValue(activityName)
    }

    /**
     * 更新用户会员信息
     *
     */
    fun updateUserMember(memberInfoJson: String) {
        // The JSON string is posted unparsed, and readers of userMemberLiveData must parse it.
        CommonLiveData.userMemberLiveData.postValue(memberInfoJson)
    }

    /**
     * 清除监听器
     *
     */
    fun cleanListeners() {
        // Delegates entirely to FlutterEventNotifier. Pairs already posted to actListenerMap are
        // not touched by this call.
        FlutterEventNotifier.cleanListeners()
    }

    /**
     * 获取invite flutterFragment
     * @param entryName String 插件标识
     * @param key String 要启动的flutter页面
     * @param map Any? 通信参数
     * @param mListener OnMyCallback?  页面通信
     * @return Fragment
     */
    fun getFlutterFragment(
        entryName: String,
        key: String,
        flutterTransparent: Boolean? = false,
        map: Map<String, Any>? = null,
        mListener: CommonCallback? = null,
    ): Fragment = FlutterCommonFragment.newInstance(
        entryName, key, map, flutterTransparent, mListener
    )


    /**
     * 跳转
     * @param context Context
     * @param entryName String 插件标识
     * @param initRoute String 要启动的flutter页面
     * @param map Any? 通信参数
     * @param mListener OnMyCallback?  页面通信
     */
    fun startCommonActivity(
        context: Context,
        entryName: String,
        initRoute: String,
        statusBarColor: String = "",
        statusBarDarkFont: Boolean = true,
        map: Map<String, Any>? = null,
        mListener: CommonCallback? = null,
        block: ((MethodCall, MethodChannel.Result) -> Unit)? = null

    ) {
        // The status bar arguments are passed after the callbacks, an order that differs from this
        // method's own parameter list.
        FlutterCommonActivity.toCommonActivity(
            context, entryName, initRoute, map, mListener, block, statusBarColor, statusBarDarkFont
        )
    }

    /**
     * 跳转  ai计划详情页
     * @param context Context
     * @param entryName String 插件标识
     * @param initRoute String 要启动的flutter页面
     * @param map Any? 通信参数
     * @param mListener OnMyCallback?  页面通信
     */
    fun startAiPlanDetailActivity(
        context: Context,
        entryName: String,
        initRoute: String,
        statusBarColor: String = "",
        statusBarDarkFont: Boolean = true,
        map: Map<String, Any>? = null,
        mListener: CommonCallback? = null,
        block: ((MethodCall, MethodChannel.Result, BindEngine) -> Unit)? = null

    ) {
        // Same forwarding as startCommonActivity, except that the method-call block also receives
        // a BindEngine as its third argument.
        AiPlanDetailActivity.toAiPlanDetailActivity(
            context, entryName, initRoute, map, mListener, block, statusBarColor, statusBarDarkFont
        )
    }

    /**
     * 跳转
     * @param context Context
     * @param entryName String 插件标识
     * @param initRoute String 要启动的flutter页面
     * @param map Any? 通信参数
     * @param mListener OnMyCallback?  页面通信
     */
    fun startCommonDialogActivity(
        context: Context,
        entryName: String,
        initRoute: String,
        map: Map<String, Any>? = null,
        mListener: CommonCallback? = null,
        block: ((MethodCall, MethodChannel.Result) -> Unit)? = null

    ) {
        // No status bar colour or font flag is forwarded here, unlike startCommonActivity.
        FlutterCommonDialogActivity.toCommonActivity(
            context, entryName, initRoute, map, mListener, block
        )
    }

    ///报告分享页面
    fun startShareReport(
        context: Context,
        shortImageBase64: String,
        longImageBase64: String,
        trainId: String,
        memberInfoJson: String
    ) {
        // If either Base64 string is empty, the method returns without posting anything or opening
        // a screen. For example, a non-empty short image with an empty long image opens nothing.
        if (shortImageBase64.isEmpty() || longImageBase64.isEmpty()) {
            return
        }
        // A null result from either conversion also ends the call silently. Both images must
        // decode before anything is posted.
        val shortImageBytes = ImageUtil.string2ByteArray(shortImageBase64) ?: return
        val longImageBytes = ImageUtil.string2ByteArray(longImageBase64) ?: return
        val intent = Intent(context, ReportShareFlutterActivity::class.java)
        // The images and identifiers travel through reportShareBmpLiveData rather than the Intent.
        // They are posted before the activity starts, so the data is already set when the screen
        // can first observe it.
        CommonLiveData.reportShareBmpLiveData.postValue(mapOf("shortH5ImageBytes" to shortImageBytes,
            "longH5ImageBytes" to longImageBytes,
            "trainId" to trainId,
            "memberInfo" to memberInfoJson))
        context.startActivity(intent)
    }

    /**
     * Shows a bottom dialog fragment inside the given FragmentActivity instead of starting an
     * activity. Every share field defaults to an empty string.
     */
    fun startCommonShare(
        context: FragmentActivity,
        shareTitle: String = "",
        shareLinkUrl: String = "",
        shareContent: String = "",
        shareImageUrl: String = "",
    ) {
        val bottomDialog = CommonShareDialogFragment()
        // The fragment reads these four keys from its arguments. The key names must match what
        // CommonShareDialogFragment expects.
        bottomDialog.arguments =
            bundleOf(
                "shareTitle" to shareTitle,
                "shareLinkUrl" to shareLinkUrl,
                "shareContent" to shareContent,
                "shareImageUrl" to shareImageUrl,
            )
        // The fragment has not been added yet, so its tag is null at this point and the dialog is
        // shown without a lookup tag.
        bottomDialog.show(context.supportFragmentManager, bottomDialog.tag)
    }


    /**
     * 打开flutter界面显示课程详情分享图片
     */
    fun startCourseDetailShare(
        context: Activity,
        courseId: String,
        shareLink: String,
        avatarBox: String,
        userBasicDataDto: String
    ) {
        // All four values are passed as plain string extras. The JSON string userBasicDataDto is
        // passed unparsed.
        val intent = Intent(context, CourseDetailShareFlutterActivity::class.java)
        intent.putExtra("courseId", courseId)
        intent.putExtra("shareLink", shareLink)
        intent.putExtra("avatarBox", avatarBox)
        intent.putExtra("userBasicDataDto", userBasicDataDto)
        // startActivity comes first because the transition override that follows applies to the
        // launch that has just been started. The new screen slides in from the bottom while the
        // current one stays still.
        context.startActivity(intent)
        // 出场动画
        context.overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.stay_still
        )
    }


    /**
     * 课程回顾，打开flutter界面显示课程详情分享图片
     */
    fun startMotionCourseDetailShare(
        context: Activity,
        courseId: String,
        shareLink: String,
        avatarBox: String,
        userBasicDataDto: String
    ) {
        // Uses the same extras and transition as startCourseDetailShare but opens a different
        // activity class.
        val intent = Intent(context, MotionCourseDetailShareFlutterActivity::class.java)
        intent.putExtra("courseId", courseId)
        intent.putExtra("shareLink", shareLink)
        intent.putExtra("avatarBox", avatarBox)
        intent.putExtra("userBasicDataDto", userBasicDataDto)
        context.startActivity(intent)
        // 出场动画
        context.overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.stay_still
        )
    }

    /**
     * 打开flutter界面显示勋章分享图片
     */
    fun startMedalShare(
        context: Activity,
        medalBeanJson: String
    ) {
        val intent = Intent(context, MedalShareFlutterActivity::class.java)
        // The medal data is passed as one JSON string under medalBeanJson.
        intent.putExtra("medalBeanJson", medalBeanJson)
        context.startActivity(intent)
        // 出场动画
        context.overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.stay_still
        )
    }

    /**
     * flutter界面显示图片分享弹窗
     */
    fun startImageShare(
        context: Activity,
        imageBytes: ByteArray?,
        shareFrom: Int = 0
    ) {
        val intent = Intent(context, ImageShareFlutterActivity::class.java)
        // The image bytes go through imageShareBytesLiveData rather than the Intent. A null array
        // is posted as-is, because this method has no empty check.
        CommonLiveData.imageShareBytesLiveData.postValue(imageBytes)
        // shareFrom defaults to 0 when the caller leaves it out.
        intent.putExtra("shareFrom", shareFrom)
        context.startActivity(intent)
        // 出场动画
        context.overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.stay_still
        )
    }

    /**
     * 智能体脂秤，数据分享
     */
    fun startScaleDataShare(
        context: Activity,
        scaleDataModel: String
    ) {
        val intent = Intent(context, ScaleDataShareFlutterActivity::class.java)
        // The scale data is passed as a string extra named scaleDataModel.
        intent.putExtra("scaleDataModel", scaleDataModel)
        context.startActivity(intent)
        // 出场动画
        context.overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.stay_still
        )
    }

    /**
     * 约课成功分享弹窗
     */
    fun startAppointmentSuccess(
        context: Context,
        courseUrl: String,//课程二维码路径
        courseId: String,
        memberInfo: String
    ) {
        // Writes all three arguments to the debug log under the tag AAA before launching.
        Log.d(
            "AAA",
            "AAA startAppointmentSuccess courseUrl=${courseUrl} courseId=${courseId} memberInfo=${memberInfo}"
        );
        // Takes a plain Context and applies no transition override, unlike the share screens that
        // take an Activity.
        val intent = Intent(context, AppointmentSuccessShareFlutterActivity::class.java)

        intent.putExtra("courseUrl", courseUrl)
        intent.putExtra("courseId", courseId)
        intent.putExtra("memberInfo", memberInfo)
        context.startActivity(intent)
    }


    /**
     * 跳转秤报告分享页面
     */
    fun startScaleReportShare(
        context: Context,
        h5ImageBytes: String,
        a4H5ImageBytes: String
    ) {
        // Same guard as startShareReport: an empty string or a failed conversion for either image
        // ends the call without opening anything.
        if (h5ImageBytes.isEmpty() || a4H5ImageBytes.isEmpty()) return
        val h5Bytes = ImageUtil.string2ByteArray(h5ImageBytes) ?: return
        val a4H5Bytes = ImageUtil.string2ByteArray(a4H5ImageBytes) ?: return
        val intent = Intent(context, ScaleReportShareFlutterActivity::class.java)
        // Uses the same reportShareBmpLiveData as startShareReport. The two payloads differ only
        // in their map keys, here h5ImageBytes and a4H5ImageBytes.
        CommonLiveData.reportShareBmpLiveData.postValue(mapOf("h5ImageBytes" to h5Bytes,
            "a4H5ImageBytes" to a4H5Bytes))
        context.startActivity(intent)
    }


    /**
     * 智能体脂秤--跳转首页
     */
    fun startBodyFatScaleHome(
        context: Context,
        scaleUserId: String
    ) {
        val intent = Intent(context, BodyFatHomeFlutterActivity::class.java)
        // The home, measure and search scale screens all receive the user under the key
        // scaleUserId.
        intent.putExtra("scaleUserId", scaleUserId)
        context.startActivity(intent)
    }

    /**
     * 智能体脂秤--测量页面
     */
    fun startBodyFatScaleMeasure(
        context: Context,
        scaleUserId: String
    ) {
        val intent = Intent(context, BodyFatMeasureFlutterActivity::class.java)
        intent.putExtra("scaleUserId", scaleUserId)
        context.startActivity(intent)
    }

    /**
     * 智能体脂秤--配对页面
     */
    fun startBodyFatScaleSearch(
        context: Context,
        equimentInfoJson: String,
        scaleUserId: String
    ) {
        val intent = Intent(context, BodyFatSearchFlutterActivity::class.java)
        // The key keeps the spelling equimentInfoJson, so the receiving screen must read exactly
        // that name.
        intent.putExtra("equimentInfoJson", equimentInfoJson)
        intent.putExtra("scaleUserId", scaleUserId)
        context.startActivity(intent)
    }


    /**
     * 设备2.0配网界面跳转
     */
    fun startWifi(
        context: Activity,
        iconUrl: String,
        mac: String,
        isConnect: Boolean,
        communicationProtocol: Int,
        productId: String,
        deviceJson: String,
        isNewUser: Boolean
    ) {
        // Opened with an Activity context so the bottom slide transition can be applied after
        // launch.
        val intent = Intent(context, WifiFlutterActivity::class.java)
        intent.putExtra("iconUrl", iconUrl)
        intent.putExtra("mac", mac)
        intent.putExtra("isConnect", isConnect)
        intent.putExtra("communicationProtocol", communicationProtocol)
        intent.putExtra("productId", productId)
        // The deviceJson argument is stored under the key deviceModel, not deviceJson.
        intent.putExtra("deviceModel", deviceJson)
        intent.putExtra("isNewUser", isNewUser)
        context.startActivity(intent)
        // 出场动画
        context.overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.stay_still
        )
    }


    /**
     * 设备2.0设备详情数据跳转
     */
    fun starWifiDataGet(
        context: Activity,
        snCode: String
    ) {
        val intent = Intent(context, WifiFlutterDataGetActivity::class.java)
        // The serial code is the only extra passed to the data screen.
        intent.putExtra("snCode", snCode)
        context.startActivity(intent)
        // 出场动画
        context.overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.stay_still
        )
    }


    /**
     * 课程回顾页面
     */
    fun startMotionDetail(
        context: Context,
        motionId: String,
        fromSource: Boolean,
        targetValue: String = ""
    ) {
        val intent = Intent(context, MotionDetailActivity::class.java)
        // motionId is stored under the key id.
        intent.putExtra("id", motionId)
        intent.putExtra("fromSource", fromSource)
        intent.putExtra("targetValue", targetValue)
        // FLAG_ACTIVITY_NEW_TASK allows launching from a non-Activity context such as the
        // application context. setFlags replaces any flags already on the Intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }


    /**
     * 边工作AI计划入口页面
     */
    fun startAiEnter(
        context: Context,
    ) {
        val intent = Intent(context, AiEnterActivity::class.java)
        // Same new-task flag as startMotionDetail, because a plain Context may be passed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 边工作AI计划详情页面
     */
    fun startAiPlanDetail(
        context: Context,
        userInfo: String = "",
        deviceId: String = "",
        dayNum: String = "",
        nickName: String = "",
        planId: String = "",
    ) {
        // Despite the method name, this opens AiPlanListActivity. Every argument defaults to an
        // empty string.
        val intent = Intent(context, AiPlanListActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // userInfo is stored under userBaseInfo and dayNum under day_num, so these extra names
        // differ from the parameter names.
        intent.putExtra("userBaseInfo", userInfo)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("day_num", dayNum)
        intent.putExtra("nickName", nickName)
        intent.putExtra("planId", planId)
        context.startActivity(intent)
    }


    /**
     * 边工作AI计划今日调整
     */
    fun startAiTodayAdjust(
        context: Context,
        dialogCallBack: AIPlanCallBack? = null,
        planId: String,
        seq: String,
        sex: String,
    ) {
        // The callback is kept in a static field set before launch rather than in the Intent. A
        // later call overwrites it, and passing null clears it.
        AdjustingTodayActivity.dialogCallBack = dialogCallBack
        val intent = Intent(context, AdjustingTodayActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("planId", planId)
        intent.putExtra("seq", seq)
        intent.putExtra("sex", sex)
        context.startActivity(intent)
    }

    /**
     * 边工作AI计划调整
     */
    fun startAiPlanAdjust(
        context: Context,
        dialogCallBack: AIPlanCallBack? = null,
        planId: String,
        seq: String,
        sex: String,
        fromTab: Boolean = false,
    ) {
        // Same static callback hand-off as startAiTodayAdjust. This method also adds the fromTab
        // flag, which defaults to false.
        AdjustingPlanActivity.dialogCallBack = dialogCallBack
        val intent = Intent(context, AdjustingPlanActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("planId", planId)
        intent.putExtra("seq", seq)
        intent.putExtra("sex", sex)
        intent.putExtra("fromTab", fromTab)
        context.startActivity(intent)
    }
}

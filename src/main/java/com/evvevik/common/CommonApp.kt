/*
 * Sets up the application process: initData creates the shared singletons (app instance, view
 * model, Bluetooth, MMKV storage, routers, database, dialogs), and onCreate then registers
 * activity callbacks, AutoSize screen adaptation and environment utilities. The companion object
 * holds process-wide state that other code reaches through CommonApp.instance. The current user is
 * cached in userInfoBean. It is saved to MMKV and reloaded from it when needed, and every
 * assignment pushes VIP state into the shared CommonViewModel.
 */
package com.evvevik.common

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import androidx.multidex.MultiDex
import com.alibaba.fastjson.JSON
import com.cc.control.BluetoothManager
import com.didi.drouter.api.DRouter
import com.lanvoria.appcore.router.adapter.drouter.DRouterEngine
import com.lanvoria.appcore.router.runtime.DefaultRouterRuntime
import com.lanvoria.appcore.router.runtime.LanvoriaRouter
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.HeartRateWarningBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.config.HeartRateProtectionDefaultOnMigrator
import com.evvevik.common.greendao.GreenDaoHelper
import com.evvevik.common.net.Network
import com.evvevik.common.router.HostNavigationEngine
import com.evvevik.common.track.MeritTrackRuntimeHolder
import com.evvevik.common.utils.ActivityManger
import com.evvevik.common.utils.DialogManager
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.isTablet
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.viewmodel.CommonViewModel
import com.evvevik.track.ConfigListener
import com.evvevik.track.DataTagPushManager
import com.tencent.mmkv.MMKV
import com.v.base.VBApplication
import com.v.base.utils.getApplicationViewModel
import com.v.log.VLogConfig
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.unit.Subunits

open class CommonApp : VBApplication() {

    //目标心率所连接设备详情
    var heartCourseDeviceDetailBean: DeviceDetailBean? = null
    var heartCourseDeviceDetailSyncKey: String = ""

    override fun onCreate() {
        // activityManger is lateinit and is only assigned in initData, so initData must have run
        // before the callbacks are registered below, or the access throws.
        super.onCreate()

        /**
         * 注册由 ActivityManger 提供的 Activity 生命周期回调。
         */
        registerActivityLifecycleCallbacks(activityManger.activityLifecycleCallbacks)

        initAutoSize()

        EnvUtil.init(this)
    }

    override fun onTerminate() {
        unregisterActivityLifecycleCallbacks(activityManger.activityLifecycleCallbacks)
        MeritTrackRuntimeHolder.uninstallAutoCollector()
        super.onTerminate()
    }

    /**
     * Starts behavior-event push with the current account id and a device type of "2" for tablets
     * and "1" otherwise. Each event is posted as JSON to the report endpoint. It reads instance,
     * so call it only after initData.
     */
    fun initTrack() {
        /**
         * 信令
         */
        DataTagPushManager.instance.init(
            this,
            instance.userInfoBean.userBasicDataDTO.accountId,
            if (instance.isTablet()) "2" else "1",
            { _, json ->
                Network.instance.post("/app/behavior_event/report", json)
            },
            listener = object : ConfigListener {
                // The user id is read on every call, so it follows later user changes rather than
                // the account id captured at init.
                override fun getUserId(): String {
                    return PreferenceManager.getInstance().userPreferences.userId
                }
            }
        )
    }

    override fun initData() {
        // This is assigned before everything else so that getInstance(), initTrack() and
        // getEnvCode() work from here on.
        instance = this
        SPUtils.setContext(this)
        isNewAddDevice = false

        // This must exist before userInfoBean is assigned, because the setter pushes VIP and jy
        // state into it.
        mCommonViewModel = getApplicationViewModel(this, CommonViewModel::class.java)

        //蓝牙管理
        BluetoothManager.initDeviceManager(this, isDebug(this))

        MultiDex.install(this)
        // MMKV must be initialized before any MMKV.defaultMMKV() call, including those in the
        // userInfoBean getter and setter.
        MMKV.initialize(this)
        HeartRateProtectionDefaultOnMigrator.onAppStart(this)
        DRouter.init(this)
        // The guard keeps a repeated initData from installing a second router runtime.
        if (!LanvoriaRouter.isInstalled()) {
            LanvoriaRouter.install(DefaultRouterRuntime(HostNavigationEngine(DRouterEngine.instance())))
        }
        GreenDaoHelper.getInstance().init(applicationContext)
        activityManger = ActivityManger()
        DialogManager.registerLifecycle(this)
        SuperApp.register(this)
    }

    private fun initAutoSize() {
        AutoSize.initCompatMultiProcess(this)
        AutoSizeConfig.getInstance().setOnAdaptListener(object : onAdaptListener {
            // Runs before each activity is adapted, so the device type and orientation are checked
            // again for every activity.
            override fun onAdaptBefore(target: Any, activity: Activity) {
                val screenSize = intArrayOf(
                    activity.resources.displayMetrics.widthPixels,
                    activity.resources.displayMetrics.heightPixels
                )
                // Tablets switch to millimetre subunits and store a fixed 1920x1200 size, swapped
                // to 1200x1920 in portrait, in the companion screenWidth/screenHeight.
                // AutoSizeConfig's own screen size is left unchanged in this branch.
                if (activity.isTablet()) {
                    AutoSizeConfig.getInstance()
                        .setCustomFragment(true)//是否让框架支持自定义 Fragment 的适配参数
                        .unitsManager.setSupportSP(false)//平板不按 SP/DP 适配，改用 MM 副单位
                        .setSupportDP(false).setSupportSubunits(Subunits.MM)
                    if (activity.resources.configuration.orientation == ORIENTATION_LANDSCAPE) {//横屏1920*1200
                        //横屏
                        screenWidth = 1920f
                        screenHeight = 1200f
                    } else {
                        screenWidth = 1200f
                        screenHeight = 1920f
                    }
                } else {
                    // Phones use the real pixel size with a 375x812 dp design, swapped to 812x375
                    // in landscape.
                    AutoSizeConfig.getInstance().screenWidth = screenSize[0]
                    AutoSizeConfig.getInstance().screenHeight = screenSize[1]
                    if (activity.resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                        //横屏
                        AutoSizeConfig.getInstance().setDesignWidthInDp(812).setDesignHeightInDp(375)
                    } else {
                        AutoSizeConfig.getInstance().setDesignWidthInDp(375).setDesignHeightInDp(812)
                    }
                }
            }

            override fun onAdaptAfter(target: Any, activity: Activity) {/* nothing  */
            }
        })
    }

    var rateWarningBean: HeartRateWarningBean = HeartRateWarningBean()//心率预警
    // Kotlin callers use both userInfoBean and getUserInfoBean(); Java calls getUserInfoBean().
    fun getUserInfoBean(): UserInfoBean = userInfoBean

    /**
     * The JVM getter is renamed so it does not clash with the explicit getUserInfoBean() above.
     */
    @get:JvmName("currentUserInfoBean")
    var userInfoBean: UserInfoBean = UserInfoBean()
        get() {
            // An empty account id means no user is loaded, so the JSON under MMKV_USER is parsed
            // again on each such read. Any parse exception falls back to an empty bean.
            if (field.userBasicDataDTO.accountId.isEmpty()) {
                field = try {
                    val userInfo: UserInfoBean = com.alibaba.fastjson.JSON.parseObject(
                        MMKV.defaultMMKV().getString("MMKV_USER", ""), UserInfoBean::class.java
                    )
                    userInfo
                } catch (e: Exception) {
                    UserInfoBean()
                }
            }

            return field
        }
        set(value) {
            // The user is persisted before the field is replaced, so the next cold start restores
            // this user through the getter.
            MMKV.defaultMMKV().putString("MMKV_USER", JSON.toJSONString(value))
            field = value
            HeartRateProtectionDefaultOnMigrator.onAccountReady()
            // The theme flag is keyed per account and defaults to true when it is unset.
            val jyRun = ("MMKV_APP_THEME" + value.userBasicDataDTO.accountId).mmkvGet<Boolean>(true)
            mCommonViewModel.setIsVip(value.memberInfoDataDTO.isMember() == 1)
            // For example, isMember() 1 with vipType 30 and no stored flag sets jy status to true,
            // while any other vipType sets it to false even for members.
            if (value.memberInfoDataDTO.isMember() == 1 && value.memberInfoDataDTO.vipType == 30 && jyRun) {
                mCommonViewModel.setJyStatus(true)
            } else {
                mCommonViewModel.setJyStatus(false)
            }
        }

    companion object {
        // Kotlin callers use both instance and getInstance(); Java calls Companion.getInstance().
        fun getInstance(): CommonApp = instance

        @get:JvmName("instanceValue")
        lateinit var instance: CommonApp
        lateinit var mCommonViewModel: CommonViewModel
        lateinit var activityManger: ActivityManger
        var isNewAddDevice: Boolean = false//是否是新设备配网
        var isNewPersonOrGifType =
            NewPersonOrGif.Default //是新人还是老free用户
        var screenWidth = 375f
        var screenHeight = 812f
        const val BACKGROUND_AUTO_CONNECT_KEY = "BACKGROUND_AUTO_CONNECT_KEY"

        @JvmStatic
        var sourceVipFrom = "1"

        /**
         * 处在debug模式下
         */
        @JvmStatic
        fun isDebug(context: Context): Boolean {
            val applicationInfo: ApplicationInfo = context.applicationInfo
            // Infix and binds tighter than !=, so the flags are masked with the debuggable bit and
            // the result is tested for non-zero.
            return applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        }
    }

    override fun logConfig(): VLogConfig {
        return VLogConfig(this, isDebug(this), true)
            .maxLogSizeMb(2048.0)
            .maxKeepDaily(5)
    }

    fun getEnvCode(): Int {
        // Non-debuggable builds always return 301, and only debuggable builds use
        // AppConstant.netEnv. This reads instance, so initData must have run.
        return if (!isDebug(instance)) 301
        else AppConstant.netEnv//301线上
    }
}

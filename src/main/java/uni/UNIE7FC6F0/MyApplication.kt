package uni.UNIE7FC6F0

import android.content.Context
import android.os.Build
import android.util.Log

import cn.jiguang.api.utils.JCollectionAuth

import com.blankj.utilcode.util.MetaDataUtils
import com.lanvoria.appcore.mrknet.capability.MRKGlobalErrorHandler
import com.lanvoria.appcore.mrknet.capability.MRKLogLevel
import com.lanvoria.appcore.mrknet.capability.MRKLogger
import com.lanvoria.appcore.mrknet.contract.MRKApiError
import com.lanvoria.appcore.mrknet.contract.MRKErrorCategory
import com.lanvoria.appcore.mrknet.contract.MRKNetworkConfig
import com.lanvoria.appcore.mrknet.contract.MRKResult
import com.lanvoria.appcore.mrknet.runtime.MRKNet
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.config.ConfigSDK
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.toast
import com.evvevik.common.view.MyClassicsFooter
import com.evvevik.common.view.MyClassicsHeader
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.heartrate.api.HeartRateConfigProvider
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.api.HeartRateUiHost
import com.evvevik.heartrate.api.HeartUserProvider
import com.evvevik.heartrate.resource.HeartVoiceResourceInstaller
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticSink
import com.evvevik.resourcesdk.api.model.ResourceRegistrationResult
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlayback
import com.evvevik.resourcesdk.platform.ResourceSdkInitializer
import com.previewlibrary.ZoomMediaLoader
import com.v.base.VBConfig
import com.v.base.VBConfigOptions
import com.v.base.dialog.VBLoadingDialog
import com.v.base.net.VBNetOptions
import com.v.base.utils.vbGetAppVersionCode
import com.v.log.util.logE

import uni.UNIE7FC6F0.heartrate.AIHeartRouteTracking
import uni.UNIE7FC6F0.heartrate.DefaultHeartRateDeviceServiceFactory
import uni.UNIE7FC6F0.heartrate.DefaultHeartRateNavigator
import uni.UNIE7FC6F0.heartrate.DefaultHeartRateRepository
import uni.UNIE7FC6F0.heartrate.DefaultHeartRateSportDeviceControl
import uni.UNIE7FC6F0.heartrate.DefaultHeartRateSportDeviceService
import uni.UNIE7FC6F0.heartrate.DefaultHeartRateSportDeviceSessionFactory
import uni.UNIE7FC6F0.heartrate.DefaultHeartRateTrainingReporter
import uni.UNIE7FC6F0.heartrate.DefaultHeartRateUnsettledTrainingHost
import uni.UNIE7FC6F0.heartrate.DefaultHeartRateUploadGateway
import uni.UNIE7FC6F0.resource.DebugResourceDiagnosticSink
import uni.UNIE7FC6F0.resource.MeritResourceDownloadSource
import uni.UNIE7FC6F0.utils.SdkInitManager
import uni.UNIE7FC6F0.utils.TestImageLoader

class MyApplication : CommonApp() {

    private var debugThirdPartyStarted = false

    override fun onCreate() {
        super.onCreate()

        JCollectionAuth.setAuth(this, false)

        ZoomMediaLoader.getInstance().init(TestImageLoader())

        SPUtils.setContext(this)
        PreferenceManager.getInstance().initPreferences(this)

        // Release builds start the network client and third-party SDKs here; debug builds leave
        // them to startDebugThirdPartyIfNeeded, so in debug nothing below may assume they are
        // running.
        if (!isDebug(this)) {
            initializeMRKNet()
            SdkInitManager.init(this)
        }

        val vbConfigOptions: VBConfigOptions = VBConfigOptions.Builder()
            .setNetOptions(
                VBNetOptions.Builder()
                    .setLargeBodyLogEnable(isDebug(this))
                    .setNormalLogFilterUrls(
                        "/sport/heart-rate/upload",
                        "sport/training-record/detail-upload"
                    )
                    .build()
            )
            .setStatusBarColor("#ffffff")
            .setRefreshScrollDrag(false)
            .setClickTime(500L)
            .setSmartRefreshHeader { context, _ ->
                MyClassicsHeader(context)
            }
            .setSmartRefreshFooter { context, _ ->
                MyClassicsFooter(context)
            }
            .setRecyclerViewEmptyLayout(R.layout.layout_list_empty)
            .setToolbarLine(false)
            .build()
        // Large request and response bodies are logged only in debug builds; the two upload paths
        // are passed to setNormalLogFilterUrls.
        VBConfig.init(vbConfigOptions)

        if (!isDebug(this)) {
            FlutterMiddleware.startInitialization(this)
            ConfigSDK.instance.init(this, "merit", vbGetAppVersionCode())
        }

        ResourceSdkInitializer.initialize(
            context = this,
            downloadSource = MeritResourceDownloadSource(),
            diagnosticSink = if (isDebug(this)) {
                DebugResourceDiagnosticSink()
            } else {
                ResourceDiagnosticSink.NONE
            }
        )
        // One instance serves as both sportDeviceControl and sportDeviceLifecycle, so both roles
        // see the same device state.
        val sportDeviceControl = DefaultHeartRateSportDeviceControl()
        // In debug builds the configProvider reads ConfigSDK, which is only initialized once
        // startDebugThirdPartyIfNeeded has run.
        HeartRateHostRegistry.install(
            HeartRateHostRegistry.Components(
                repository = DefaultHeartRateRepository(),
                userProvider = HeartUserProvider { userInfoBean },
                configProvider = HeartRateConfigProvider { namespace, key ->
                    ConfigSDK.instance.getConfigContent(namespace, key)
                },
                navigator = DefaultHeartRateNavigator(),
                uiHost = object : HeartRateUiHost {
                    override fun showToast(message: String) {
                        toast(message)
                    }

                    override fun createLoading(
                        context: Context,
                        message: String?,
                    ): HeartRateUiHost.LoadingHandle {
                        val dialog = VBLoadingDialog(context).apply {
                            // Not cancelable, so only the owner's dismiss() closes the loading
                            // dialog.
                            setDialogCancelable(false)
                            message?.let(::setMsg)
                        }
                        return object : HeartRateUiHost.LoadingHandle {
                            override fun isShowing(): Boolean = dialog.isShowing
                            override fun show() = dialog.show()
                            override fun dismiss() {
                                // Guarded so repeated dismiss() calls are harmless.
                                if (dialog.isShowing) dialog.dismiss()
                            }
                        }
                    }
                },
                deviceServiceFactory = DefaultHeartRateDeviceServiceFactory(),
                trainingReporter = DefaultHeartRateTrainingReporter(),
                sportDeviceService = DefaultHeartRateSportDeviceService(),
                sportDeviceControl = sportDeviceControl,
                sportDeviceLifecycle = sportDeviceControl,
                sportDeviceSessionFactory = DefaultHeartRateSportDeviceSessionFactory(),
                unsettledTrainingHost = DefaultHeartRateUnsettledTrainingHost(),
                uploadGateway = DefaultHeartRateUploadGateway(),
            )
        )
        AIHeartRouter.register()
        AIHeartRouteTracking.register()

        val voiceInstallResult = HeartVoiceResourceInstaller.install()
        ResourceAudioPlayback.initialize(this)
        // A rejected voice registration is only logged; startup continues and playback was already
        // initialized.
        if (voiceInstallResult is ResourceRegistrationResult.Rejected) {
            "AI 心率语音资源注册失败：${voiceInstallResult.failure.message}".logE("ResourceSDK")
        }
    }

    // In debug builds the third-party SDKs are not started in onCreate; this starts them once on demand.
    fun startDebugThirdPartyIfNeeded() {
        if (!isDebug(this)) return
        // The flag is set before any initializer runs, so a second call is a no-op even if an
        // initializer throws; a failed start is never retried.
        if (debugThirdPartyStarted) return
        debugThirdPartyStarted = true
        initializeMRKNet()
        SdkInitManager.init(this)
        FlutterMiddleware.startInitialization(this)
        ConfigSDK.instance.init(this, "merit", vbGetAppVersionCode())
    }

    /**
     * Releases happen in reverse order of setup. Android does not call onTerminate on production
     * devices, so this cleanup runs only in emulated processes.
     */
    override fun onTerminate() {
        ResourceAudioPlayback.release()
        HeartVoiceResourceInstaller.release()
        ResourceSdkInitializer.release()
        super.onTerminate()
    }

    private fun initializeMRKNet() {
        // User-Agent becomes "versionCode,MANUFACTURER PRODUCT MODEL DEVICE,SDK_INT", e.g. version
        // code 120 on API 34 gives "120,<maker> <product> <model> <device>,34".
        val systemInfo = "${Build.MANUFACTURER} ${Build.PRODUCT} ${Build.MODEL} ${Build.DEVICE}"
        val commonHeaders = mutableMapOf(
            "Content-Type" to "application/json",
            "User-Agent" to "${vbGetAppVersionCode()},${systemInfo},${Build.VERSION.SDK_INT}",
            "Channel_Name" to MetaDataUtils.getMetaDataInApp("CHANNEL_NAME")
        )
        // The token is read once, when MRKNet is initialized; Authorization is added only for a
        // non-blank token, otherwise the header is absent.
        val token = PreferenceManager.getInstance().userPreferences?.userToken
        if (!token.isNullOrBlank()) {
            commonHeaders["Authorization"] = token
        }

        val result = MRKNet.initialize(
            MRKNetworkConfig(
                baseUrl = AppConstant.baseApiUrl,
                connectTimeoutMs = 20_000L,
                readTimeoutMs = 15_000L,
                writeTimeoutMs = 15_000L,
                defaultHeaders = commonHeaders,
                enableDebugLog = isDebug(this),
                logger = object : MRKLogger { override fun log(level: MRKLogLevel, message: String) {
                    if (level == MRKLogLevel.ERROR) {
                        Log.e(MRK_NET_TAG, message)
                    } else {
                        Log.d(MRK_NET_TAG, message)
                    }
                } },
                globalErrorHandler = object : MRKGlobalErrorHandler { override fun onError(error: MRKApiError) {
                    if (
                        error.category == MRKErrorCategory.UNAUTHORIZED ||
                        error.category == MRKErrorCategory.FORBIDDEN ||
                        error.code == "401" ||
                        error.code == "403"
                    ) {
                        // Any 401/403, whether reported by category or by code string, sends the
                        // user to the login route.
                        RouterConstant.RouterLogin().go(this@MyApplication)
                    }
                } }
            )
        )

        // Initialization failure is only logged; the app keeps running without a working MRKNet
        // client.
        if (result is MRKResult.Failure) {
            Log.e(MRK_NET_TAG, "initialize failed: ${result.error.code} ${result.error.message}")
        }
    }

    companion object {
        private const val MRK_NET_TAG = "MRKNet"
    }
}

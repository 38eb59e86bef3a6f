/*
 * Connects a hybrid web page to native screens. initData reads the WebBean argument, shows one
 * view group, configures the BridgeWebView, loads the bean's URL with extra query parameters and
 * registers the named bridge handlers the page calls with string payloads. Handlers parse the
 * payload with fastjson, Gson or org.json and route to a native screen, dialog, permission
 * request, payment flow or the device function; among the inline handlers only exercisData
 * replies, with the context built by getExercisData. Fields hold the shared state: the WebBean,
 * the last CourseDetailBean, three forms of share data, productType with its lazy device function,
 * and the pending file-chooser callback. Native code calls back into the page with callHandler,
 * for example refresh, handlePermissionControl, shareType and shareBody.
 */
package com.evvevik.web

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.cc.control.BaseDeviceFunction
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.protocol.getDeviceFunction
import com.cc.control.vbToBean
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.RouterConstant.AddressAddAndEditActivity
import com.evvevik.common.RouterConstant.ChallengeDetailRecordActivity
import com.evvevik.common.RouterConstant.LivePortActivity
import com.evvevik.common.RouterConstant.LiveScuffleActivity
import com.evvevik.common.RouterConstant.RouterDeviceSearchSelectActivity
import com.evvevik.common.RouterConstant.RouterDisclaimerActivity
import com.evvevik.common.RouterConstant.RouterLive
import com.evvevik.common.RouterConstant.RouterMainActivity
import com.evvevik.common.bean.AddressListBean
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.CoursePlanMainBean
import com.evvevik.common.bean.UpgradeAndMedalBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.DeviceBindOrBuyDialog
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.DialogFeedBackPointBottom
import com.evvevik.common.dialog.DialogSendComment
import com.evvevik.common.dialog.HeartChallengeDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.interfaces.IUserPreferences
import com.evvevik.common.jsbridge.BridgeTiny
import com.evvevik.common.jsbridge.BridgeWebView
import com.evvevik.common.jsbridge.BridgeWebViewClient
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.BluetoothConnectJumpTo
import com.evvevik.common.utils.upgradeAndMedalDialog
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.DeviceControl
import com.evvevik.common.utils.DialogManageUtils
import com.evvevik.common.utils.DialogManager
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.EnableUtils
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.FileUtils
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.KeepAliveUtil
import com.evvevik.common.utils.NetworkUtil
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.ShareUtil
import com.evvevik.common.utils.StatusBarUtil
import com.evvevik.common.utils.ThrottleUtils
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.checkConnect
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.isTablet
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.common.utils.string2Bitmap
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.visible
import com.evvevik.common.view.GlideEngine
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.share.ReportShareFlutterActivity
import com.evvevik.flutter_middleware.share.ScaleReportShareFlutterActivity
import com.evvevik.track.DataTagPushManager
import com.evvevik.track.tagClick
import com.evvevik.track.tagPath
import com.evvevik.vip.PayManger
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.dialog.PaymentMethodDialog
import com.evvevik.vip.dialog.VipOptionsDialog
import com.evvevik.web.bean.ActivityBindBean
import com.evvevik.web.bean.ActivityShareBean
import com.evvevik.web.bean.H5ImageBean
import com.evvevik.web.bean.H5ImagePieceBean
import com.evvevik.web.bean.JumpRouterBean
import com.evvevik.web.bean.PermissionBean
import com.evvevik.web.bean.ScaleReportH5Bean
import com.evvevik.web.bean.ScaleReportImageBean
import com.evvevik.web.databinding.WFragmentWebviewBinding
import com.evvevik.web.utils.AlertDialogUtils
import com.evvevik.web.utils.ImageAssembler
import com.evvevik.web.viewmodel.WebViewModel
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import com.v.base.VBFragment
import com.v.base.VBTitleBar
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.vbGetAppVersionCode
import com.v.base.utils.vbGetStatusBarHeight
import com.v.log.util.log
import com.v.log.util.logE
import com.v.log.util.logI
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.ByteArrayInputStream
import java.io.File
import java.text.MessageFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import org.json.JSONException
import org.json.JSONObject

/**
 * Hosts a BridgeWebView for a WebBean page, adapts the head bar, status bar and feedback dialog to
 * the bean's flags, and turns the page's named actions, each with a string payload, into native
 * navigation, dialogs and device connection.
 */
class AWebViewFragment : VBFragment<WFragmentWebviewBinding, WebViewModel>(), View.OnClickListener {
    /**
     * Countdown subscription started by setData for a challenge that begins within a day; setData
     * disposes the old one before starting a new one, and onDestroy disposes whatever is left.
     */
    private var disposable: Disposable? = null
    /**
     * Kept so onDestroy can switch JavaScript off before the WebView is destroyed.
     */
    private var mWebSettings: WebSettings? = null
    private var userPreference: IUserPreferences = PreferenceManager.getInstance().userPreferences
    /**
     * Becomes true once an exercisData payload contains "share". From then on, course sharing in
     * showShareDialog uses shareHalfPriceJson, and the head_right_ll click asks the page for
     * "shareBody".
     */
    private var isHalfPriceShare: Boolean = false
    /**
     * Pending file-chooser callback from the WebView. Each request is answered once, with the
     * chosen uris or with null, and the field is cleared after answering so a later answer cannot
     * reach an old request.
     */
    private var mUploadMessageArray: ValueCallback<Array<Uri>>? = null

    /**
     * Share fields the page returned through "shareBody". While it is null, the half-price branch
     * of showShareDialog returns without sharing.
     */
    private var shareHalfPriceJson: JSONObject? = null

    private var mActivityBindBean: ActivityBindBean? = null
    /**
     * Bean read from the "data" argument in initData. When the argument is missing it stays null,
     * and the view setup, URL loading and most handler branches that use it are skipped.
     */
    internal var mWebBean: WebBean? = null

    /**
     * Last course the page sent through bottomBtn or courseDetailInfo. The collect toggle, the
     * share params and the challenge dialog callbacks read it.
     */
    internal var courseDetailBean: CourseDetailBean? = null
    /**
     * Built once by goToChallengeReport and reused on later calls, so the first ActivityBindBean
     * seen decides its fields.
     */
    private var mCoursePlanMainBean: CoursePlanMainBean? = null

    /**
     * Share data from the view model's activityShareBean or from webDataShare. showShareDialog
     * uses list entry 1 when the list has more than one entry, and entry 0 otherwise.
     */
    private var shareUrl: ActivityShareBean? = null
    /**
     * Tokens collected from every exercisData payload, without removing old ones. A stored
     * "onBack" makes the return_left_lin click ask the page instead of finishing.
     */
    private var lists: MutableList<String> = ArrayList()

    /**
     * Share link fetched by shareDrill when the course share icon is tapped. Empty means it has
     * not been fetched yet, so the next tap fetches before sharing.
     */
    private var shareUrlStr = ""

    /**
     * Name whose connection result the createObserver listener waits for. That listener resets it
     * to empty once an event for this name arrives that is neither automatic nor still connecting.
     */
    internal var deviceName = ""
    private var challengeDialog: HeartChallengeDialog? = null
    /**
     * Kept next to the dialog so later bottomBtn calls, connection events and mActivityResult can
     * change its flags and call initData again.
     */
    private var builder: HeartChallengeDialog.Builder? = null
    private var dialogSendComment: DialogSendComment? = null

    /**
     * Final URL loaded by initSettings, including the appended query parameters. shareImage picks
     * its mode from it and exercisData logs it.
     */
    private var urlLink = ""
    /**
     * Product id passed to getDeviceFunction when func is first read. createObserver,
     * toControlDevice and toSubscribeDeviceData write it.
     */
    private var productType = ""

    /**
     * Lazy, so the productType present at first access decides which device function is built.
     * Later changes to productType do not rebuild it. The power listener registered here ignores
     * both of its arguments.
     */
    private val func: BaseDeviceFunction by lazy {
        getDeviceFunction(productType).apply {
            registerPowerControlListener { _, _ -> }
        }
    }

    /**
     * Buffers train-report image pieces across shareTrainReportImageByPiece calls.
     * shareTrainReportImageClick clears it, and shareImageByPiece uses its own separate assembler.
     */
    private val imageAssembler: ImageAssembler by lazy {
        ImageAssembler()
    }

    /**
     * Cancelled in onDestroy so the job does not run past the fragment's life.
     */
    internal var medalJob: Job? = null

    /**
     * Lazy over activity: if it is first read while activity is null, that null is cached for the
     * life of the fragment. Not cancelable, so the user cannot dismiss it while a connection is in
     * progress.
     */
    val loadingDialog: VBLoadingDialog? by lazy {
        activity?.let {
            VBLoadingDialog(it).apply {
                setDialogCancelable(false)
            }
        }
    }

    /**
     * Shown by the device-list observer when the list is empty or has no record with one of the
     * accepted product ids.
     */
    private val buyDialog by lazy {
        DeviceBindOrBuyDialog(mContext)
    }

    /**
     * Shown when a connection that was waited on through deviceName ends and the event does not
     * ask to request the device.
     */
    private val failDialog by lazy {
        DeviceConnectErrorDialog(mContext)
    }

    /**
     * One instance reused by bottomBtn, which rewrites its title, button text and content for each
     * equipment. The click listener set here ignores both arguments.
     */
    private val connectDialog by lazy {
        HintDialog(mContext)
            .setTitle("连接设备")
            .setButtonText("暂不连接", "连接设备")
            .setClickListener { _, _ -> }
    }

    /**
     * Passed as activityResult when bottomBtn opens device search select with request code 520.
     * Result code 521 marks the rate device as bound and connected and refreshes the challenge
     * dialog; other codes do nothing. builder!! relies on bottomBtn having created the builder
     * before it passes this callback.
     */
    private var mActivityResult: ((Int, Intent?) -> Unit)? = { resultCode, data ->
        when (resultCode) {
            521 -> {
                challengeDialog?.initData(
                    builder!!.setIsBindRate(true)
                        .setIsConnectRate(true)
                )
            }
        }
    }

    /**
     * Non-null only when the host is AWebViewActivity. Other hosts get null, so every titleBar?.
     * call is skipped.
     */
    override val titleBar: VBTitleBar?
        get() = if (activity is AWebViewActivity) {
            (activity as AWebViewActivity).mTitleBar
        } else null

    override fun createObserver() {
        // Answers the request made by smartControl. The first record whose productId is one of the
        // four listed values is used. EnableUtils then decides, and only its callback sets
        // productType. An empty list or a list with no match shows buyDialog.
        mViewModel.deviceListBean.observe(this, Observer { value ->
            if (value.records.isNotEmpty()) {
                val device = value.records.find {
                    it.productId == "5"
                            || it.productId == "1"
                            || it.productId == "2"
                            || it.productId == "6"
                }
                if (device != null) {
                    EnableUtils.isDeviceEnableToStart(
                        device.productId,
                        "free_training_device_support_info",
                        "merit_training"
                    ) {
                        productType = device.productId
                    }
                } else buyDialog.show()
            } else buyDialog.show()
        })
        // Stores the bean and copies the activity's planId into mWebBean. getExercisData and
        // showSignUpSuccessDialog then read that planId. setData then redraws the challenge bottom
        // bar.
        mViewModel.activityBindBean.observe(this, Observer { t ->
            mActivityBindBean = t
            mWebBean?.planId = t.activityInfo.planId
            setData(t)
        })
        // Each share answer replaces shareUrl and opens the share dialog at once.
        mViewModel.activityShareBean.observe(this, Observer { t ->
            shareUrl = t
            showShareDialog()
        })
        // Reacts only to events for deviceName. Automatic events and events that are still
        // connecting are ignored, so the loading dialog stays up until a final result arrives. If
        // the event asks to request the device, it is connected through the common view model;
        // otherwise failDialog is shown.
        LiveDataBus.with("CONNECT_LISTENER_KEY").observe(this, Observer<DeviceConnectBean> {
            if (deviceName == it.name) {
                if (!it.isAuto && !it.connecting) {
                    if (it.requestDevice) {
                        CommonApp.mCommonViewModel.connectDevice(it) { }
                    } else {
                        failDialog.show()
                    }
                    deviceName = ""
                    loadingDialog?.dismiss()
                }
            }
        })
    }

    override fun initData() {
        // mWebBean has to be read before initViewByType and initSettings, because both read it to
        // choose the layout and the URL.
        mDataBinding.v = this
        mWebBean = arguments?.getSerializable("data") as WebBean?

        initViewByType()
        initSettings(mDataBinding.webView)
        loadJsCallback(mDataBinding.webView)

        // Text sent from the comment dialog goes to the page handler "sendComment". The dialog is
        // cleared only in the page's reply callback, so the text stays if the page does not
        // answer.
        dialogSendComment = DialogSendComment(mContext)
        dialogSendComment!!.setOnClickListener {
            mDataBinding.webView.callHandler("sendComment", it) {
                dialogSendComment!!.clear()
            }
        }
        // A second observer on the same key as the one in createObserver, so both run for each
        // event. Type "100" events update the rate-connected flag, refresh the challenge dialog
        // and hide loading. Every event, whatever its type, also refreshes the page.
        LiveDataBus.with("CONNECT_LISTENER_KEY").observe(this, Observer<DeviceConnectBean> {
            if (it.type == "100") {
                builder?.let { builder ->
                    builder.setIsConnectRate(it.isConnect)
                    challengeDialog?.initData(builder)
                }
                loadingDialog?.dismiss()
            }
            refreshH5()
        })
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on each resume so the page can reload state changed on native screens while it
        // was hidden.
        refreshH5()
    }

    override fun onPause() {
        super.onPause()
    }

    internal fun refreshH5() {
        // Skipped without a login token. Otherwise the page's "refresh" handler gets the app
        // version, for example {"versionCode":"120"}. activity!! throws if the fragment is
        // detached.
        if (!TextUtils.isEmpty(userPreference.userToken)) {
            mDataBinding.webView.callHandler(
                "refresh",
                """{"versionCode":"${Utils.getVersionCode(activity!!)}"}""".trimMargin()
            ) { }
        }
    }

    fun setL(layoutId: Int): Int {
        return R.layout.w_fragment_webview
    }

    private fun initViewByType() {
        // Exactly one of the three groups becomes visible. isCourse is checked first, so a bean
        // with both flags gets the normal group. Without a bean the groups keep their layout
        // defaults. The title bar is hidden whenever the host provides one.
        mWebBean?.let {
            if (it.isCourse) {
                mDataBinding.groupNewYear.gone()
                mDataBinding.groupChallenge.gone()
                mDataBinding.groupNormal.visible()
            } else if (it.isChallenge) {
                mDataBinding.groupNewYear.gone()
                mDataBinding.groupChallenge.visible()
                mDataBinding.groupNormal.gone()
            } else {
                mDataBinding.groupNewYear.visible()
                mDataBinding.groupChallenge.gone()
                mDataBinding.groupNormal.gone()
            }
        }
        titleBar?.let {
            it.gone()
        }
    }

    internal inner class InJavaScriptLocalObj(private val mContext: Context?)


    /**
     * 初始化webView设置
     */
    private fun initSettings(mWebView: BridgeWebView) {
        /**
         * The field copy lets onDestroy turn JavaScript off later; the local name shadows the
         * field for the rest of this method.
         */
        val mWebSettings = mWebView.settings
        this.mWebSettings = mWebSettings
        mWebSettings.javaScriptEnabled = true
        mWebSettings.setSupportZoom(true)
        //    设置内置的缩放控件. 若为false, 则该WebView不可缩放
        mWebSettings.builtInZoomControls = false
        //     显示原生的缩放控件
        mWebSettings.displayZoomControls = false
        //     设置WebView是否保存密码(已废除)
        mWebSettings.savePassword = false
        /**
         * Online, the page loads normally. Offline, cached content is preferred, so a page seen
         * before can still show.
         */
        if (NetworkUtil.checkNetwork(mWebView.context.applicationContext)) {
            mWebSettings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            mWebSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        mWebSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        mWebSettings.textZoom = 100
        mWebSettings.databaseEnabled = true
        //     加载图片
        mWebSettings.loadsImagesAutomatically = true
        //     不允许多窗口
        mWebSettings.setSupportMultipleWindows(false)
        //     是否阻塞加载网络图片（协议http、https） 他的限定范围在setLoadsImagesAutomatically之内.
        // 当这个boolean设置为true时,
        // 即使setLoadsImagesAutomatically为true,也会阻塞加载图片, 他的限定范围是在setLoadsImagesAutomatically为true的基础之上,
        //     在回到false时,与setLoadsImagesAutomatically无关
        mWebSettings.blockNetworkImage = false
        //     设置是否允许webview 访问文件
        mWebSettings.allowFileAccess = true
        //     设置WebView只能从一个域下加载文件系统URL;
        mWebSettings.allowFileAccessFromFileURLs = false
        //     设置WebView 从任意URL下加载文件不受限制;
        mWebSettings.allowUniversalAccessFromFileURLs = false
        //     js javascript 打开各种web窗口
        mWebSettings.javaScriptCanOpenWindowsAutomatically = true
        mWebSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //     是否加载web缩略模式
        mWebSettings.loadWithOverviewMode = true
        mWebSettings.useWideViewPort = true
        //     webview领域存储是否打开,主要用于H5的js调用原生存储操作来以键值对的方式存储一些关键数据
        mWebSettings.domStorageEnabled = true
        mWebSettings.setNeedInitialFocus(true)
        //     设置编码格式为utf-8
        mWebSettings.defaultTextEncodingName = "utf-8"
        //     设置字体的默认大小
        mWebSettings.defaultFontSize = 16
        //     设置webview最小的字体
        mWebSettings.minimumFontSize = 12
        //     开启地理定位允许状态
        mWebSettings.setGeolocationEnabled(true)
        /**
         * Geolocation and database storage share one directory under the app cache dir.
         */
        val cachePath =
                requireContext().cacheDir.absolutePath + File.separator + "meritweb-cache"
        mWebSettings.setGeolocationDatabasePath(cachePath)
        mWebSettings.databasePath = cachePath
        //     设置当滚动条滚出WebView 的内容区域外后显示的位置 默认是值为：SCROLLBARS_INSIDE_OVERLAY
        mDataBinding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        /**
         * Builds the loaded URL from the bean. For example, page with trainId 7 and isNew set
         * becomes page?trainReportId=7&isNew=1. A debug build outside the formal environment also
         * gets server=<base api url>, unless the URL already contains "server".
         */
        mWebBean?.run {
            val rawUrl = Uri.parse(url)
            val parsedUrl = rawUrl.buildUpon()
            if (CommonApp.isDebug(mContext) && !EnvUtil.isFormalEnv(AppConstant.getAppEnvironment())) {
                if (!url.contains("server")) {
                    parsedUrl.appendQueryParameter("server", AppConstant.getBaseApiUrl())
                }
            }
            parsedUrl.appendQueryParameter("trainReportId", trainId)
            if (isNew) {
                parsedUrl.appendQueryParameter("isNew", "1")
            }
            val realUrl = parsedUrl.build().toString()
            mWebView.loadUrl(realUrl)
            urlLink = realUrl
            logI(urlLink)
        }
        /**
         * One BridgeTiny is shared by the WebView and both clients, and the clients get this
         * fragment so they can call back into it.
         */
        val tiny = BridgeTiny(mWebView)
        mWebView.setBridgeTiny(tiny)
        mWebView.setWebViewClient(FragmentWebViewClient(mWebView, tiny, this))
        mWebView.setWebChromeClient(FragmentWebChromeClient(mWebView, tiny, this))
        /**
         * initTitle runs after the URL and clients are set and reads only mWebBean and the
         * binding.
         */
        initTitle()
    }

    private fun initTitle() {
        //适配顶部导航栏
        val course = mWebBean != null && mWebBean!!.isCourse
        if (course) {
            val mTvTitle: TextView =
                    mDataBinding.layoutNormal.layoutHead.findViewById(R.id.return_title)
            val mIvCollect: ImageView =
                    mDataBinding.layoutNormal.layoutHead.findViewById(R.id.iv_collect)
            val mIvShare: ImageView =
                    mDataBinding.layoutNormal.layoutHead.findViewById(R.id.return_right_image)
            val mIvBack: ImageView =
                    mDataBinding.layoutNormal.layoutHead.findViewById(R.id.return_left_iv)
            mTvTitle.setOnClickListener(this)
            mIvCollect.setOnClickListener(this)
            mIvBack.setOnClickListener(this)
            mIvShare.setOnClickListener(this)
            mDataBinding.layoutNormal.deleteIv.setOnClickListener(this)
            if (mWebBean != null && mWebBean!!.isCourseInfo) {
                // Fade distance in px for the title. If 78dp is 234 px, scrollY 117 gives alpha
                // 0.5 and scrollY 234 gives 1. The listener needs API 23, so older devices do not
                // get the fade.
                val dimens = DisplayUtil.dp2px(78F)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mDataBinding.webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                        val scroll = 1.0F * scrollY / dimens
                        mTvTitle.alpha = scroll //拉动到一定时，显示标题+bg
                        mDataBinding.layoutNormal.ivTitleBg.alpha = scroll
                    }
                }
            }
            // When the bean asks for feedback, the rating dialog opens as soon as the title is set
            // up. Confirming submits the three scores under courseId, or "" when it is missing,
            // shows a toast and closes the dialog.
            if (mWebBean != null && mWebBean!!.isShowFeedBack) {
                DialogFeedBackPointBottom(mContext, object : DialogFeedBackPointBottom.IAffirmOnclickListener {
                    override fun click(dialog: DialogFeedBackPointBottom, pointCoach: Int, pointStyle: Int, pointDiff: Int) {
                        mViewModel.curseFeedBackPoint(mWebBean?.courseId?:"",pointCoach,pointStyle,pointDiff)
                        toast("提交成功")
                        dialog.dismiss()
                    }
                }).show();
            }
            // The head bar is hidden and the status bar made immersive unless the page is course
            // info or its URL contains "plan-report". Plan-report pages hide the collect icon and
            // show the bean's title in white.
            if (mWebBean?.isCourseInfo != true && mWebBean?.url?.contains("plan-report") != true) {
                StatusBarUtil.immersive(activity)
                mDataBinding.layoutNormal.layoutHead.gone()
            } else {
                StatusBarUtil.setAll(activity?.window, true)
                if (mWebBean?.url?.contains("plan-report") == true) {
                    mIvCollect.gone()
                    mTvTitle.text = mWebBean?.title
                    //设置标题为白色
                    mTvTitle.setTextColor(Color.parseColor("#ffffff"))
                }
                mDataBinding.layoutNormal.layoutHead.visible()
            }
            // Pages with a web title, or no bean, that are not plan-report only get the address
            // click bound here. The return skips the delete-icon and title-alpha steps below.
            if ((mWebBean == null || mWebBean!!.isWebTitle) && mWebBean?.url?.contains("plan-report") != true) {
                mDataBinding.layoutChallenge.tvGoAddAddress.setOnClickListener(this)
                return
            }
            // The delete icon stays visible only for a free drill with a non-empty trainId that is
            // neither a new guide nor a web-title page. Every other combination hides it.
            if (mWebBean != null && mWebBean!!.isFreeDrill && !TextUtils.isEmpty(mWebBean!!.trainId)) {
                if (mWebBean != null && !mWebBean!!.isNewGuide) {
                    if (mWebBean != null && !mWebBean!!.isWebTitle) {
                        StatusBarUtil.setAll(activity?.window, true)
                    } else {
                        mDataBinding.layoutNormal.deleteIv.gone()
                    }
                } else {
                    mDataBinding.layoutNormal.deleteIv.gone()
                }
            } else {
                mDataBinding.layoutNormal.deleteIv.gone()
            }
            mDataBinding.layoutNormal.layoutHead.findViewById<TextView>(R.id.return_title)
                    .setTextColor(Color.WHITE)
            // With no planId the title starts fully transparent, so only the course-info scroll
            // listener can make it visible.
            if (TextUtils.isEmpty(mWebBean?.planId)) {
                mDataBinding.layoutNormal.layoutHead.findViewById<TextView>(R.id.return_title).alpha =
                        0F
            }
        }
        // Reached by every page type that does not return early, so the address button of the
        // challenge layout is always wired.
        mDataBinding.layoutChallenge.tvGoAddAddress.setOnClickListener(this)
    }



    private fun loadJsCallback(web: BridgeWebView) {
        // Course pages send comma-separated tokens. For example, "onBack,share" adds both to
        // lists, turns on half-price share and swaps the share icon. The reply from getExercisData
        // is built afterwards and goes to every page type, course or not.
        web.addHandlerLocal("exercisData") { context, data, function ->

            mWebBean?.run {
                if (isCourse) {

                    if (data.isNotEmpty()) {
                        lists.addAll(data.split(","))

                        if (data.contains("share")) {
                            isHalfPriceShare = true
                            mDataBinding.layoutNormal.layoutHead.findViewById<ImageView>(R.id.return_right_image).setImageResource(
                                R.mipmap.c_icon_info_share_black
                            )
                        }

                    }

                }
            }
            // Built after the tokens are handled, then logged with the URL and returned as the
            // handler's reply.
            val exercisData = getExercisData().toString()
            "$urlLink \n $exercisData".logI()
            function.onCallBack(exercisData)
        }

        //选课
        web.addHandlerLocal("linkPay") { context, data, function ->
            pay(data)
        }

        //h5 底部按钮
        web.addHandlerLocal("bottomBtn") { context, data, function ->
            bottomBtn(data)
        }
        //课程预约
        web.addHandlerLocal("toReservationHome") { context, data, function ->
            toReservationHome(data)
        }

        //选课详情
        web.addHandlerLocal("courseDetailInfo") { context, data, function ->
            courseDetailInfo(data)
        }
        //训练数据
        web.addHandlerLocal("toTrainingData") { context, data, function ->
            toTrainingData()
        }
        //再来一组
        web.addHandlerLocal("toRetraining") { context, data, function ->
            toRetraining()
        }
        //课程详情跳转
        web.addHandlerLocal("toCoachHome") { context, data, function ->
            toCoachHome(data)
        }
        //前往登录
        web.addHandlerLocal("toLogin") { context, data, function ->
            toLogin()
        }
        //pop
        web.addHandlerLocal("backFinish") { context, data, function ->
            backFinish()
        }
        //使用须知
        web.addHandlerLocal("toNecessaryNotes") { context, data, function ->
            toNecessaryNotes()
        }
        //链接跳转
        web.addHandlerLocal("toExternalLink") { context, data, function ->
            toExternalLink(data)
        }
        //处理输入框聚焦
        web.addHandlerLocal("inputFocus") { context, data, function ->
            inputFocus()
        }

        //处理长图逻辑
        web.addHandlerLocal(
            "shareImage"
        ) { context, data, function ->
            shareImage(data)
        }


        //处理长图逻辑
        val assembler = ImageAssembler()

        // This handler keeps its own ImageAssembler, created once per registration, so its pieces
        // never mix with the train-report pieces buffered by imageAssembler. A null result
        // ends the call with nothing shared.
        web.addHandlerLocal(
            "shareImageByPiece"
        ) { context, data, function ->

            val detail =
                assembleShareImagePiece(data, assembler) ?: return@addHandlerLocal

            // The assembled text has to be JSON with a string "detail". A non-empty detail is
            // shared while the fragment is attached; bad JSON is only logged.
            try {
                (JSONObject(detail).opt("detail") as? String)?.let {
                    if (it.isEmpty().not() && activity != null) {
                        shareImage(it)
                    }
                }

            } catch (e: JSONException) {
                e.logE("shareImageByPiece")
            }
        }


        // 处理分享训练报告
        web.addHandlerLocal(
            "shareTrainReportImage"
        ) { context, data, function ->
            shareTrainReportImage(data)
        }

        // 处理分享训练报告
        web.addHandlerLocal(
            "shareTrainReportImageByPiece"
        ) { context, data, function ->

            val detail =
                assembleShareImagePiece(data, imageAssembler) ?: return@addHandlerLocal
            // The whole assembled text goes to shareTrainReportImage, which parses it as an
            // H5ImageBean.
            shareTrainReportImage(detail)
        }


        web.addHandlerLocal(
            "shareHealthReport"
        ) { context, data, function ->
            "获取h5传递过来的数据 $data".log("shareScaleId")
            // The payload is passed on unchanged; shareScaleReportImage parses it into the two
            // image fields.
            shareScaleReportImage(data)
        }


        web.addHandlerLocal(
            "shareTrainReportImageClick"
        ) { context, data, function ->
            imageAssembler.clear()
            // This clears only the imageAssembler buffer, so any partly received train-report
            // pieces are dropped. The shareImageByPiece buffer is untouched.
            FlutterUtils.setHeaders()
        }


        //添加绑定设备
        web.addHandlerLocal(
            "toBindDevice"
        ) { context, data, function ->
            toBindDevice(data)
        }
        //添加修改收货地址
        web.addHandlerLocal(
            "toAddressOperation"
        ) { context, data, function ->
            toAddressOperation(data)
        }

        //分享活动
        web.addHandlerLocal(
            "activityShareBtn"
        ) { context, data, function ->
            activityShareBtn()
        }

        // 显示分享弹窗
        web.addHandlerLocal(
            "shareModal"
        ) { context, data, function ->
            shareModal()
        }

        // 分享数据
        web.addHandlerLocal(
            "webDataShare"
        ) { context, data, function ->
            webDataShare(data)
        }

        // 保存海报
        web.addHandlerLocal(
            "saveImage"
        ) { context, data, function ->
            saveImage(data)
        }

        // 跳转挑战赛详情
        web.addHandlerLocal(
            "toChallengeDetail"
        ) { context, data, function ->
            toChallengeDetail()
        }

        // Shares from share data already held, or requests it first; see shareBtn.
        web.addHandlerLocal(
            "shareBtn"
        ) { context, data, function ->
            shareBtn()
        }

        // Only starts the device-list request. The deviceListBean observer in createObserver
        // decides between picking a product and showing the buy dialog.
        web.addHandlerLocal(
            "smartControl"
        ) { context, data, function ->
            smartControl()
        }

// 跳转服务中心
        web.addHandlerLocal(
            "toHomeIndex"
        ) { context, data, function ->
            toHomeIndex(data)
        }

// 添加、编辑客户信息入口
        web.addHandlerLocal(
            "escalationData"
        ) { context, data, function ->
            escalationData(data)
        }

        // 埋点
        web.addHandlerLocal(
            "uploadBuryData"
        ) { context, data, function ->
            uploadBuryData(data)
        }

        // 修改主题
        web.addHandlerLocal(
            "changeAppTheme"
        ) { context, data, function ->
            setChangeAppTheme(data)
        }


//兑换成功
        web.addHandlerLocal(
            "vipRedemptionSuccess"
        ) { context, data, function ->
            vipRedemptionSuccess()
        }

        //数据中心
        web.addHandlerLocal("linkDataCenter") { context, data, function ->
            RouterConstant.RouterMainActivity().go(mContext, "2")
        }

        //健康详情页
        web.addHandlerLocal("linkHealthReportDetail") { context, data, function ->
            data?.run {
                // Only id and healthReportId from the parsed bean are passed to the detail report
                // route.
                vbToBean(ScaleReportH5Bean::class.java).also {
                    it.isEightData = true
                }.let {
                    RouterConstant.RouterHealthDetailReport().go(mContext, it.id, it.healthReportId)
                }
            }

        }

        //H5统一路由
        web.addHandlerLocal("jumpRouter") { context, data, function ->
            toPage(data)
        }

        // 新用户vip领取成功
        web.addHandlerLocal("newUserVipAcceptSuc", RefreshUserHandler())

        //蓝牙扫描绑定
        web.addHandlerLocal("linkToSearchEquipment") { con, data, function ->
            mContext.checkConnect(SearchEntryHandler(data, this@AWebViewFragment))
        }

        //二维码扫描绑定
        web.addHandlerLocal("linkToEquipmentScan") { con, data, function ->
            val scene = JSON.parseObject(data).getInteger("scene")
            // A scene of 1 opens the scanner with true; any other value, or a missing one, passes
            // false.
            RouterConstant.RouterScanningActivity().go(mContext, scene == 1)
        }

        //h5 软键盘关闭打开修复底部布局
        web.addHandlerLocal("customSoftKeyboardPosition") { con, data, function ->
            if (mContext is AWebViewActivity) {
                (mContext as AWebViewActivity).androidBug5497Workaround()
            }
        }


        //恒星体脂称
        // 下发命令控制 例如称重等动作
        web.addHandlerLocal(
            "toControlDevice"
        ) { context, data, function ->
            val jsonObject = JSON.parseObject(data)
            // A missing PowerTotalNumber or any value other than 30 goes to setWeightNum, with
            // null passed on as is. Exactly 30 calls setWeightNumEnd. productType is written
            // first, but it only takes effect if this is the first use of the lazy func.
            val powerTotalNumber = jsonObject.getInteger("PowerTotalNumber")
            productType = jsonObject.getString("type")
            "数据下发：：$powerTotalNumber".log("20250214")
            if (powerTotalNumber == null || powerTotalNumber != 30) {
                func.setWeightNum(powerTotalNumber)
            } else {
                func.setWeightNumEnd()
            }


        }

// 根据设备型号注册设备 比如称重成功
        web.addHandlerLocal(
            "toSubscribeDeviceData"
        ) { context, data, function ->
            "注册成功进入".log("20250214")
            // Writes productType before func is first read, then registers func as a lifecycle
            // observer so it follows this fragment's lifecycle.
            val jsonObject = JSON.parseObject(data)
            productType = jsonObject.getString("productId")
            lifecycle.addObserver(func)
        }

        // 生成计划跳转记录
        web.addHandlerLocal(
            "linkTrainPlanRecord"
        ) { context, data, function ->

            val jsonObject = JSON.parseObject(data)
            // Edition 2 opens the plan as a new AI plan, any other edition as the older kind. A
            // missing or empty planId does nothing.
            val dataId = jsonObject.getString("planId")
            val isV2 = jsonObject.getIntValue("edition") == 2
            if (dataId.isNullOrEmpty().not()) {
                AiManger.openAiPlanDetail(
                    mContext,
                    planId = dataId,
                    isNewAiPlan = isV2
                )

            }
        }

        //启动离杀推送
        web.addHandlerLocal(
            "controlPermission"
        ) { context, data, function ->
            val permission = JSON.parseObject(data).getString("operator")
            // The "operator" value picks the permission group; requestPermission reports the
            // result back to the page.
            requestPermission(permission)

        }
        //启动运动通知
        web.addHandlerLocal(
            "controlSportsPermission"
        ) { context, data, function ->
            val method = JSON.parseObject(data).getString("operator")
            // The operator string is passed to KeepAliveUtil unchanged.
            KeepAliveUtil.open(mContext, method)

        }
        //执行饮食分析意图
        web.addHandlerLocal(
            "reanalysisFood"
        ) { context, data, function ->
            val date = JSON.parseObject(data).getString("date")
            // The date from the payload goes into the handler, which receives the fitness result.
            AiManger.getFitness(
                mContext,
                AiFoodAnalysisHandler(date, this@AWebViewFragment)
            )

        }
        // 跳转运动详情
        web.addHandlerLocal(
            "linkMotionDetail"
        ) { context, data, function ->
            val date = JSON.parseObject(data).getString("id")
            // Casts the host to Activity, then passes the id; a missing id becomes the string
            // "null" through toString().
            FlutterUtils.starMotionDetail(
                mContext as Activity,
                date.toString()
            )

        }
        //跳转饮食记录
        web.addHandlerLocal(
            "linkFoodRecord"
        ) { context, data, function ->
            val date = JSON.parseObject(data).getString("date")
            // A missing date is passed as "".
            FlutterUtils.startFoodDrinkRecord(mContext, date ?: "", 0)

        }
        //跳转扫描页面
        web.addHandlerLocal(
            "dietTakePhoto"
        ) { context, data, function ->
            FlutterUtils.startFoodScanCamera(mContext)

        }

        // 记录播放情况
        web.addHandlerLocal(
            "changeGlobalSoundFlag",
            GlobalSoundFlagHandler()
        )


        // 重新生成计划
        web.addHandlerLocal(
            "launchNewAiPlan"
        ){_,data,_->
            AiManger.aiPlan(mContext,mWebBean!!.url.contains(AppConstant.URL_AI_REPORT2))

        }

        //指定计划
        web.addHandlerLocal(
            "handleDesignatedPlan"
        ){_,data,_->
                FlutterUtils.startNewPersonResultPage(0,0)
            // Finishes the host activity right after starting the result page.
            mContext.finish()
        }

        //起飞 + 续费充值
        web.addHandlerLocal("handleSubscribe") { _, data, _ ->
            val jsonBean =  if (data.isNullOrEmpty()) com.alibaba.fastjson.JSONObject() else JSON.parseObject(data)
            "handleSubscribe:$data".log()
            // An empty payload becomes an empty object, so the type falls back to "2" and the
            // source to "". Type "1" opens the options dialog with its first flag true, any other
            // type with false. The purchase source is stored on CommonApp before the dialog opens.
            val productType = jsonBean.getString("type") ?: "2"
            CommonApp.sourceVipFrom = jsonBean.getString("appPurchaseSource") ?: ""
            VipOptionsDialog(
               mContext as FragmentActivity,
                productType == "1",
                false,
                onSuccess = PayDownRefreshHandler(this@AWebViewFragment)
            ).show()
        }

        // 心跳训练计划创建
        web.addHandlerLocal("AIHeartPlanCreate") { _, data, _ ->
            val planId = runCatching { JSON.parseObject(data) }.getOrNull()
                ?.getString("planId")
                .orEmpty()
            // A payload that fails to parse or has no planId still navigates, with an empty
            // planId.
            RouterConstant.RouterHeartGeneratePlanActivity().go(mContext, Bundle().apply {
                putString("planId", planId)
            })
        }

// 心跳训练计划评估
        web.addHandlerLocal("AIHeartEvaluation") { _, data, _ ->
            val params = parseAIHeartEvaluationBridgeParams(data) ?: return@addHandlerLocal
            //跳转课程之前需要关闭课程详情
            RouterConstant.routerGo(mContext, "/ai-heart/navigation-close", Bundle().apply {
                // The course details screen is closed first, by naming its class, so the
                // assessment opens in its place.
                putString("closeTargetClass", "com.evvevik.heartrate.heart.HeartCourseDetailsActivity")
            })
            // Opens course details as an assessment with an empty id, passing the parsed
            // assessType and equipmentId.
            RouterConstant.RouterHeartCourseDetailsActivity()
                .go(
                    mContext,
                    "",
                    RouterConstant.RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT,
                    assessType = params.assessType,
                    equipmentId = params.equipmentId
                )
            // A second navigation-close is sent after opening, with no target bundle. It is
            // skipped when the fragment has no activity.
            RouterConstant.routerGo(activity ?: return@addHandlerLocal, "/ai-heart/navigation-close")
        }

//心跳训练周度评估报告列表
        web.addHandlerLocal("AIHeartWeekReportList") { _, data, _ ->
            val planId = runCatching {
                val jsonObject = JSON.parseObject(data)
                jsonObject?.getString("planId")
            }.getOrNull().orEmpty()
            // A payload that fails to parse, or has a blank planId, opens nothing.
            if (planId.isBlank()) return@addHandlerLocal
            val bundle = Bundle().apply {
                // The key is "PlanId", with a capital P, and extra_from_h5 marks that the list was
                // opened from the page.
                putString("PlanId", planId)
                putBoolean("extra_from_h5", true)
            }
            RouterConstant.RouterHeartWeekReportListActivity().go(mContext, bundle)
        }

        //心跳训练评估报告历史列表
        web.addHandlerLocal("AIEvaluationHistoryList") { _, data, _ ->
            val assessType = runCatching {
                // Only a string value is taken; a numeric assessType in the JSON becomes null, and
                // so does unparseable data.
                JSON.parseObject(data)?.get("assessType") as? String
            }.getOrNull()
            val safeBundle = Bundle().apply {
                // 非法值不传参，依赖原生默认值
                assessType?.takeIf { it == "1" || it == "2" }?.let {
                    // Only "1" and "2" are forwarded; any other value leaves the bundle empty.
                    putString("assessType",it)
                }

            }
            RouterConstant.RouterHeartAssessmentHistoryActivity().go(mContext, safeBundle)
        }
    }


    /**
     * Each known operator answers the page's "handlePermissionControl" with a PermissionBean of
     * kind and success or failure. "photo" and "camera" both check the storage permission set and
     * report as "camera". An unknown operator gets no answer, and so does a user who does not
     * confirm the explanation dialog.
     */
    private fun requestPermission(permissionsCode: String) {

        when (permissionsCode) {
            "photo", "camera" -> {
                if (Utils.checkPermissions(
                        PermissionUtils.permissionsStorage,
                        CommonApp.instance
                    )
                ) {
                    mDataBinding.webView.callHandler(
                        "handlePermissionControl",
                        Gson().toJson(PermissionBean("camera", "success"))
                    ) {
                    }
                } else {
                    PermissionUtils.permissionsDialog(
                        requireContext(),
                        "我们需要获取您的相机相册权限，已保证功能的正常使用"
                    ) {
                        // 1: the user confirmed the dialog
                        if (it == 1) {
                            PermissionUtils.requestPermissions(
                                mContext,
                                PermissionUtils.permissionsStorage,
                                false
                            ) { allGranted, _, _ ->
                                mDataBinding.webView.callHandler(
                                    "handlePermissionControl",
                                    Gson().toJson(
                                        PermissionBean(
                                            "camera",
                                            if (allGranted) "success" else "failure"
                                        )
                                    )
                                ) {
                                }
                            }
                        }
                    }
                }
            }
            "audio" -> {
                if (Utils.checkPermissions(
                        PermissionUtils.permissionsAudio,
                        CommonApp.instance
                    )
                ) {
                    mDataBinding.webView.callHandler(
                        "handlePermissionControl",
                        Gson().toJson(PermissionBean("audio", "success"))
                    ) {
                    }
                } else {
                    PermissionUtils.permissionsDialog(
                        mContext,
                        "我们需要获取您的麦克风权限，已保证功能的正常使用"
                    ) {
                        // Same flow as the camera case: only after confirmation are the audio
                        // permissions requested, and the page gets success only if all are
                        // granted.
                        if (it == 1) {
                            PermissionUtils.requestPermissions(
                                mContext,
                                PermissionUtils.permissionsAudio,
                                false
                            ) { allGranted, _, _ ->
                                mDataBinding.webView.callHandler(
                                    "handlePermissionControl",
                                    Gson().toJson(
                                        PermissionBean(
                                            "audio",
                                            if (allGranted) "success" else "failure"
                                        )
                                    )
                                ) {
                                }
                            }
                        }
                    }
                }
            }
            "location" -> {
                // Location uses lacksPermission instead of checkPermissions, and requests both
                // fine and coarse location through PermissionX, with PermissionX's own rationale
                // and settings dialogs.
                if (!PermissionUtils.lacksPermission(
                        CommonApp.instance,
                        PermissionUtils.permissionsLocation
                    )
                ) {
                    mDataBinding.webView.callHandler(
                        "handlePermissionControl",
                        Gson().toJson(PermissionBean("location", "success"))
                    ) {
                    }
                } else {
                    PermissionUtils.permissionsDialog(
                        mContext,
                        "我们需要获取您的位置权限，已保证功能的正常使用"
                    ) {
                        if (it == 1) {
                            PermissionX.init(mContext)
                                .permissions(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                                .onExplainRequestReason { scope, deniedList ->
                                    scope.showRequestReasonDialog(
                                        deniedList,
                                        "需要位置权限以提供定位服务",
                                        "同意",
                                        "拒绝"
                                    )
                                }
                                .onForwardToSettings { scope, deniedList ->
                                    scope.showForwardToSettingsDialog(
                                        deniedList,
                                        "请在设置中手动开启位置权限",
                                        "去设置",
                                        "取消"
                                    )
                                }
                                .request { allGranted, _, deniedList ->
                                    if (allGranted) {
                                        // Success is reported only when both location permissions
                                        // are granted; partial grants count as failure.
                                        mDataBinding.webView.callHandler(
                                            "handlePermissionControl",
                                            Gson().toJson(
                                                PermissionBean(
                                                    "location",
                                                    "success"
                                                )
                                            )
                                        ) {
                                        }
                                    } else {
                                        mDataBinding.webView.callHandler(
                                            "handlePermissionControl",
                                            Gson().toJson(
                                                PermissionBean(
                                                    "location",
                                                    "failure"
                                                )
                                            )
                                        ) {
                                        }
                                    }
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes a page link by the prefix of its content. A null payload or field turns into the text
     * "null" through toString(), matches no prefix and goes to kingKongIntent.
     */
    private fun toPage(contentData: String?) {

        "通用的资源：：：$contentData".log("toPage")

        // 创建数据
        val jumpBean = contentData?.vbToBean(JumpRouterBean::class.java)


        val bannerBean = BannerBean()

        bannerBean.content = jumpBean?.content.toString()
        bannerBean.contentType = jumpBean?.contentType.toString()

        if (bannerBean.content.startsWith("yudongapp://activity/DeviceTrain")) {

            // With a current home device, its productId and Bluetooth name open the train model
            // screen; without one, an empty product id is passed.
            CommonApp.mCommonViewModel.currentHomeDevice?.let {
                RouterConstant.RouterTrainModelActivity()
                    .go(mContext, it.productId, false, false, it.bluetoothName)
            } ?: RouterConstant.RouterTrainModelActivity().go(mContext, "")

        } else if (bannerBean.content.startsWith("yudongapp://activity/CommunityWelfare")) {
            // Channel 5 reaches the opened page, because getExercisData sends channel whenever it
            // is not -1.
            val webBean = WebBean(AppConstant.URL_SPORT_CHILD, "", false, false)
            webBean.channel = 5
            webBean.isTransparent = true
            RouterConstant.AWebViewActivity().go(mContext, webBean)
        } else if (bannerBean.content.startsWith("yudongapp://activity/DeviceBind")) {
            RouterConstant.RouterDeviceSearchActivity().go(mContext, 1, 0, true, false)
        } else if (bannerBean.content.startsWith("yudongapp://activity/AIPlan")) {
            // Reads mWebBean!!, so this branch needs the fragment to have a bean.
            AiManger.aiPlan(
                mContext,
                mWebBean!!.url.contains(AppConstant.URL_AI_ENTRANCE)
            )
        } else if (bannerBean.content.startsWith("yudongapp://activity/linkFoodRecord")) {
            // The date comes from the link's own query parameter, for example
            // ...linkFoodRecord?date=D gives D, and a missing one gives "".
            val uri = Uri.parse(bannerBean.content.trim())
            FlutterUtils.startFoodDrinkRecord(mContext, uri.getQueryParameter("date") ?: "", 0)
        } else if (bannerBean.content.startsWith("yudongapp://activity/motionCourseDetail")) {


        } else {
            IntentApp.kingKongIntent(mContext, bannerBean)
        }
    }

    private fun vipRedemptionSuccess() {
        (mContext as AWebViewActivity).isSuccess = true
    }

    private fun setChangeAppTheme(theme: String) {
        // The theme flag is stored per account id, so each account keeps its own setting. Any
        // value containing "dark" means dark; everything else means light.
        val userId = CommonApp.instance.userInfoBean.userBasicDataDTO.accountId
        if (theme.contains("dark")) {
            ("MMKV_APP_THEME" + userId).mmkvSet(true)
            CommonApp.mCommonViewModel.setJyStatus(true)
        } else {
            CommonApp.mCommonViewModel.setJyStatus(false)
            ("MMKV_APP_THEME" + userId).mmkvSet(false)
        }
    }

    /**
     * Builds the reply to exercisData from the bean and user state. With no bean it returns an
     * empty object. The catch only rethrows, so JSON errors reach the caller.
     */
    private fun getExercisData(): JSONObject {
        try {
            val jsonObject = JSONObject()
            mWebBean?.let {
                if (!it.isWebTitle) {
                    // Pages without a web title get newStyle 1. Transparent pages also get the
                    // status bar height, so the page can pad its own header.
                    jsonObject.put("newStyle", 1)
                    if (it.isTransparent()) {
                        jsonObject.put("navHeight", vbGetStatusBarHeight(mContext))
                    }
                }
                if (it.isCourse) {
                    // The course id key defaults to "id" and becomes "courseId" only for a course
                    // that is not a free drill, not a new guide and has no planId.
                    var trainId = "id"
                    if (!it.isFreeDrill && !it.isNewGuide && TextUtils.isEmpty(it.planId)) {
                        trainId = "courseId"
                    }

                    try {
                        // isActivity is 1 only when planId is the literal "activityId"; otherwise
                        // it is 0.
                        jsonObject.put(
                            "isActivity",
                            if (!TextUtils.isEmpty(it.planId) && it.planId == "activityId") 1 else 0
                        )
                        jsonObject.put("avatar", userPreference.userAvatar)
                        jsonObject.put(
                            "city",
                            SPUtils.getValue("sp_location_admin", "浙江省")
                        )
                        jsonObject.put(trainId, it.trainId)
                        if (it.isNew) {
                            jsonObject.put("isNew", 1)
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else if (it.isChallenge) {
                    try {
                        jsonObject.put("avatar", userPreference.userAvatar)
                        jsonObject.put(
                            "city",
                            SPUtils.getValue("sp_location_admin", "浙江省")
                        )
                        jsonObject.put("id", mWebBean?.trainId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // AI report pages use planId as "id"; other non-course, non-challenge pages
                    // use trainId.
                    if (it.url.contains(AppConstant.URL_AI_REPORT)) {
                        jsonObject.put("id", it.planId)
                    } else {
                        try {
                            jsonObject.put("id", it.trainId)
                            if (it.isNew) {
                                jsonObject.put("isNew", 1)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                jsonObject.put("token", userPreference.userToken)
                // PlanFood pages pass the bean's firstInto as is. Other pages send "1" for a new
                // course and "0" otherwise.
                jsonObject.put(
                    "firstInto",
                    if (it.fromPage == "PlanFood") it.firstInto else if (it.isNewCourse) "1" else "0"
                )
                jsonObject.put("version", Utils.getVerName(mContext))
                // 2 for tablets, 1 for phones; traceTerminal below uses the same mapping.
                jsonObject.put("terminal", if (mContext.isTablet()) 2 else 1)
                jsonObject.put("intoType", it.intoType)
                // 78 matches the 78dp fade distance used in initTitle.
                jsonObject.put("headerHeight", 78)
                jsonObject.put("traceDeviceId", "")
                jsonObject.put("traceRoute", DataTagPushManager.instance.path)
                jsonObject.put("traceTerminal", if (!mContext.isTablet()) 1 else 2)
                jsonObject.put("firstIntoPlanReport", it.isFirstIntoPlanReport)
                jsonObject.put("brand", Build.BRAND?.lowercase(Locale.getDefault()))
                jsonObject.put("date", it.date)
                jsonObject.put("text", it.text)
                jsonObject.put("planId", it.planId)
                jsonObject.put("isNewUserLink", it.isNewUserLink)
                jsonObject.put(
                    "appTheme",
                    if (CommonApp.mCommonViewModel.isJyStatus.value == true) "dark" else "light"
                )
                // Comma-joined: app version code, then manufacturer, product, model and device
                // separated by spaces, then SDK level and "H5". For example, "120,Maker prod model
                // dev,33,H5".
                jsonObject.put(
                    "User-Agent", CommonApp.instance.vbGetAppVersionCode().toString() + "," + StringBuilder(
                        Build.MANUFACTURER + " " + Build.PRODUCT + " " + Build.MODEL + " " + Build.DEVICE
                    ) + ',' + Build.VERSION.SDK_INT + ",H5"
                )
                // -1 means no channel, so the key is left out.
                if (it.channel != -1) {
                    jsonObject.put("channel", it.channel)
                }
                val globalObject = JSONObject()
                // globalSoundFlag comes from MMKV and defaults to "0".
                globalObject.put("globalSoundFlag", "mmkv_changeGlobalSoundFlag".mmkvGet<String>("0"))

                // Every key of the jsonParameter argument is copied into the global object and
                // replaces a key with the same name, so a jsonParameter globalSoundFlag wins over
                // the stored one. The inner jsonObject shadows the outer one.
                arguments?.getString("jsonParameter")?.let { params ->
                    val jsonObject = JSONObject(params)
                    // 获取所有的键
                    val keys = jsonObject.keys()
                    // 遍历所有的键
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // 获取键对应的值
                        val value = jsonObject[key]
                        // 将解析出的值添加到新的 JSONObject 中
                        globalObject.put(key, value)
                    }
                }

                jsonObject.put("global", globalObject)
            }
            return jsonObject
        } catch (e: Exception) {
            throw e
        }
    }

    private fun pay(json: String?) {
        // 处理接收到的支付信息
        if (json.isNullOrEmpty()) return
        val data = json.vbToBean(MemberProductBean.Ordinary::class.java)
        CommonApp.sourceVipFrom = data.appPurchaseSource
        // After a payment method is chosen, a PayManger for that product is added as a lifecycle
        // observer; its success callback does nothing here.
        PaymentMethodDialog(mContext, data, data.isAgreement) {
            lifecycle.addObserver(PayManger(mContext, data, it, onSuccess = { }))
        }.show()
    }

    /**
     * Handles the page's bottom button. It stores the course, then chooses between the activity
     * challenge dialog, a plain connect prompt and going straight to the live screen.
     */
    private fun bottomBtn(dataParams: String) {
        this.courseDetailBean = Gson().fromJson(dataParams, CourseDetailBean::class.java)
        // Acts only when courseStatus is above 30; a missing status counts as 30, so nothing
        // happens.
        if ((courseDetailBean?.courseStatus ?: 30) > 30) {
            // The connection bean for "100" supplies the rate device's address, name and connected
            // state for the dialog flags.
            val btcBean = BluetoothManager.getConnectBean("100")
            val modelsToCheckGet = arrayListOf<String>()
            val activityPO = courseDetailBean!!.courseActivityPO
            if (activityPO.isActivity == 1) {
                val hasBindEquipmentId = activityPO.isBindEquipment == 1
                // If the course equipment is already connected, the dialog is skipped and the live
                // screen opens.
                if (BluetoothManager.isConnect(courseDetailBean!!.equipmentId)) {
                    goLiveActivity(courseDetailBean, "")
                    return
                }
                val stringBuilder = StringBuilder()
                // Builds the models line. One model A gives the restriction prefix plus ",A", and
                // replaceFirst drops that comma, leaving prefix + "A". Models A and B give ",A,B",
                // shown as "A,B".
                if (activityPO.models.size == 1) {
                    stringBuilder.append("仅限")
                }
                activityPO.models.forEach {
                    modelsToCheckGet.add(it.id)
                    stringBuilder.append(",").append(it.name)
                }
                // The dialog and builder are created on the first call only. Later calls update
                // the builder's flags and refresh the same dialog.
                if (this@AWebViewFragment.challengeDialog == null) {
                    builder = HeartChallengeDialog.Builder()
                    builder!!
                        .setEquipmentInfoName_2(
                            stringBuilder.toString().replaceFirst(",".toRegex(), "")
                        )
                        .setEquipmentName_2(courseDetailBean!!.equipmentName)
                        .setShowHeart(activityPO.isHeartRate)
                        .setIsConnectRate(btcBean.isConnect)
                        .setIsConnectEquipment(BluetoothManager.isConnect(courseDetailBean!!.equipmentId))
                        .setIsBindRate(!TextUtils.isEmpty(btcBean.address))
                        .setIsBindEquipment(hasBindEquipmentId)
                    this@AWebViewFragment.challengeDialog = builder!!.Build(
                        requireContext()
                    ) {
                        // The dialog reports one of three action names; the checks run against the
                        // builder's current flags, not the values captured when the dialog was
                        // built.
                        when (it) {
                            "HeartEquipment" -> {
                                // The rate device: nothing happens when it is connected. When it
                                // is only bound, loading shows and a "100" connection starts; the
                                // initData observer updates the flag and hides loading. When it is
                                // not bound, device search opens with request code 520 and
                                // mActivityResult.
                                if (builder!!.isConnectRate) {
                                    return@Build
                                }
                                if (builder!!.isBindRate) {
                                    loadingDialog?.show()
                                    BluetoothConnectJumpTo.goConnect(
                                        btcBean.address,
                                        "100",
                                        btcBean.name,
                                        communicationType = btcBean.communicationType
                                    )
                                } else {
                                    RouterConstant.RouterDeviceSearchSelectActivity().go(
                                        requireContext(),
                                        "100",
                                        courseKey = true,
                                        fromKey = "equipment_details",
                                        requestCode = 520,
                                        activityResult = this.mActivityResult
                                    )
                                }
                            }

                            "NormalEquipment" -> {
                                // The course equipment: nothing happens when it is connected. When
                                // bound, its sport list opens; when not bound, device search opens
                                // for that equipment with request code 520.
                                if (builder!!.isConnectEquipment) {
                                    return@Build
                                }
                                if (builder!!.isBindEquipment) {
                                    RouterConstant.RouterDeviceSportListActivity().go(
                                        requireContext(),
                                        id = courseDetailBean!!.equipmentId,
                                        courseKey = true
                                    )
                                } else {
                                    RouterConstant.RouterDeviceSearchSelectActivity().go(
                                        requireContext(),
                                        courseDetailBean!!.equipmentId,
                                        courseKey = true,
                                        fromKey = "equipment_details",
                                        requestCode = 520,
                                        activityResult = this.mActivityResult
                                    )
                                }

                            }

                            "NextActivity" -> {
                                // Moving on needs the equipment connected, and also the rate
                                // device when the activity needs heart rate. Otherwise a toast is
                                // shown and the dialog stays open.
                                if (!builder!!.isConnectEquipment) {
                                    toast("请先连接设备!")
                                    return@Build
                                } else if (activityPO.isHeartRate == 1 && !builder!!.isConnectRate) {
                                    toast("请先连接心率带!")
                                    return@Build
                                }
                                goLiveActivity(courseDetailBean, "")
                                challengeDialog?.dismiss()
                            }
                        }
                    }
                } else {
                    builder?.let {
                        it.setShowHeart(activityPO.isHeartRate)
                            .setIsConnectRate(btcBean.isConnect)
                            .setIsConnectEquipment(BluetoothManager.isConnect(courseDetailBean!!.equipmentId))
                            .setIsBindRate(btcBean.address.isNotEmpty())
                            .setIsBindEquipment(hasBindEquipmentId)
                        challengeDialog?.initData(it)
                    }
                }
                // Shown for both new and reused dialogs; the return keeps the non-activity path
                // below from running.
                challengeDialog?.show()
                if (loadingDialog?.isShowing == true) loadingDialog?.show()

                return

            }
            //检测是否需要设备连接
            if (BluetoothManager.isConnect(courseDetailBean!!.equipmentId)) {
                // Outside an activity, connected equipment goes straight to live. Otherwise the
                // connect prompt appears only when the course supports connection, and without
                // that support the course starts anyway.
                goLiveActivity(courseDetailBean, "")
            } else {
                if (courseDetailBean?.isSupportConnection == 1) {
                    connectDialog.apply {
                        setButtonText("暂不连接", "连接${courseDetailBean?.equipmentName}")
                        setTitle("请连接${courseDetailBean?.equipmentName}")
                        setContent("仅支持${courseDetailBean?.equipmentName}设备")
                        show()
                    }
                } else {
                    goLiveActivity(courseDetailBean, "")
                }
            }
        }
    }

    private fun toReservationHome(dataParams: String) {
        // Opens the appointment page with the course id and the member info serialized to JSON; an
        // unparseable or null result opens nothing.
        Gson().fromJson(dataParams, CourseDetailBean::class.java)?.let {
            FlutterUtils.startAppointmentSuccess(
                mContext,
                AppConstant.URL_COURSE_DETAILS,
                it.id,
                Gson().toJson(CommonApp.instance.userInfoBean.memberInfoDataDTO)
            )
        }
    }

    private fun courseDetailInfo(dataParams: String) {
        // Keeps the course for the collect toggle and shows the filled icon when isCollect is 1,
        // otherwise the empty icon.
        courseDetailBean = Gson().fromJson(dataParams, CourseDetailBean::class.java)
        (mDataBinding.layoutNormal.layoutHead.findViewById<ImageView>(R.id.iv_collect))
            .setImageResource(
                if (courseDetailBean?.isCollect == 1) {
                    R.mipmap.c_icon_collected
                } else {
                    R.mipmap.icon_uncollected
                }
            )
    }

    private fun toCoachHome(dataParams: String) {
        RouterConstant.CoachActivity().go(
            requireContext(), dataParams
        )

    }

    private fun toTrainingData() {
        // Reads the plan JSON that goToChallengeReport stores under PLAN_CHALLENGE_DETAIL. The
        // last argument is 1 when the plan has an activityId and 0 otherwise.
        val coursePlanMainBean = JSON.parseObject(
            mmkvGet(
                "PLAN_CHALLENGE_DETAIL",
                ""
            ),
            CoursePlanMainBean::class.java
        )
        if (coursePlanMainBean != null)
            RouterConstant.PlanTrainedDetailDataActivity().go(
                requireContext(), coursePlanMainBean,
                if (TextUtils.isEmpty(coursePlanMainBean.activityId)) 0 else 1)
    }

    private fun toRetraining() {
        val coursePlanMainBean = JSON.parseObject(
            mmkvGet(
                "PLAN_CHALLENGE_DETAIL",
                ""
            ),
            CoursePlanMainBean::class.java
        )
        // No stored plan, or one without an id, opens nothing.
        if (coursePlanMainBean == null || TextUtils.isEmpty(coursePlanMainBean.id)) return
        RouterConstant.RouterCoursePlanActivity().go(
            requireContext(), coursePlanMainBean.id, 0
        )

    }

    private fun toLogin() {
        RouterConstant.RouterLogin().go(requireContext())
        // Finishes the host after opening login, so the web page is not left behind it.
        activity?.finish()
    }

    private fun backFinish() {
        // While a newly added device flow is active and the scanning screen is not running, the
        // user is sent to the main screen and the host is not finished.
        if (CommonApp.isNewAddDevice && !CommonApp.activityManger.isRun("com.evvevik.device.ScanningActivity")) {
            RouterConstant.RouterMainActivity().go(mContext)
            return
        }
        activity?.finish()
    }

    private fun toNecessaryNotes() {
        RouterConstant.RouterDisclaimerActivity().go(requireContext())
    }

    private fun toExternalLink(dataParams: String) {
        // An empty payload does nothing. Only ActivityNotFoundException is caught, and the tip
        // from the payload, or "" without one, is shown as a toast.
        if (dataParams.isEmpty()) return
        var tip = ""
        try {
            val jsonObject = JSON.parseObject(dataParams)
            tip = jsonObject.getString("tip") ?: ""
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("url")))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            toast(tip)
        }

    }

    private fun inputFocus() {
        // Opens the comment dialog with its edit text shown; the text is later sent through the
        // dialog's listener set in initData.
        dialogSendComment?.show()
        dialogSendComment?.showEditText()

    }

    /**
     * Accepts a piece only when all three fields are present, totalPieces is at least 1 and
     * pieceNumber is within 1..totalPieces. The assembler's assembledData is returned as is, and
     * the two callers stop on null.
     */
    private fun assembleShareImagePiece(dataParams: String, assembler: ImageAssembler): String? {
        return try {
            val root = JSONObject(dataParams)
            val totalPieces = (root.opt("totalPieces") as? Number) ?: return null
            val pieceNumber = (root.opt("pieceNumber") as? Number) ?: return null
            val chunkData = (root.opt("dataPiece") as? String) ?: return null

            val totalPiecesInt = totalPieces.toInt()
            val pieceNumberInt = pieceNumber.toInt()
            if (totalPiecesInt <= 0 || pieceNumberInt !in 1..totalPiecesInt) return null
            // Rejects fractional counts after conversion. For example, totalPieces 3.7 becomes 3
            // and passes the range check, but 3.7 differs from 3.0, so the piece is dropped.
            if (totalPieces.toDouble() != totalPiecesInt.toDouble()) return null
            if (pieceNumber.toDouble() != pieceNumberInt.toDouble()) return null

            assembler.receivePiece(
                H5ImagePieceBean(
                    pieceNumber = pieceNumberInt,
                    dataPiece = chunkData,
                    totalPieces = totalPiecesInt
                )
            )
            assembler.assembledData
        } catch (e: org.json.JSONException) {
            logE(e, "assembleShareImagePiece")
            null
        }
    }

    private fun shareImage(param: String) {
        // Calls with the key "shareImage" within 1000 ms of the last one are dropped. A non-empty
        // image is stored under sp_share_img and shared with mode 1 on AI report pages and mode 0
        // elsewhere.
        if (!ThrottleUtils.isThrottling("shareImage", 1000)) {
            try {
                if (!TextUtils.isEmpty(param)) {
                    SPUtils.putValue("sp_share_img", param)
                    ShareUtil.imageShare(mContext as FragmentActivity, string2Bitmap(param),if (urlLink.contains(AppConstant.URL_AI_REPORT)) 1 else 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.logE()
            }
        }
    }

    /**
     * h5跳转到flutter进行截屏分享
     */
    private fun shareScaleReportImage(param: String?) {
        // Needs a bean, a non-empty payload and an attached fragment. The simple and A4 images are
        // handed to the scale share screen, and the completion listener does nothing.
        mWebBean?.let {
            if (param != null && !TextUtils.isEmpty(param) && context != null) {
                val bean = Gson().fromJson(param, ScaleReportImageBean::class.java)
                FlutterMiddleware.startScaleReportShare(requireContext(), bean.simplePng, bean.figureA4Png)
                FlutterMiddleware.addListenerWithActivityName(ScaleReportShareFlutterActivity::class.java.name) { }
            }
        }
    }

    /**
     * h5跳转到flutter进行训练报告截屏分享
     */
    private fun shareTrainReportImage(param: String?) {
        // Same guard as the scale report. The bean's trainId and the member info JSON go with the
        // two images to the report share screen.
        if (param != null && !TextUtils.isEmpty(param) && context != null) {
            mWebBean?.let {
                val bean = Gson().fromJson(param, H5ImageBean::class.java)
                FlutterMiddleware.startShareReport(requireContext(), bean.simple, bean.detail, it.trainId, Gson().toJson(CommonApp.instance.userInfoBean.memberInfoDataDTO))
                FlutterMiddleware.addListenerWithActivityName(ReportShareFlutterActivity::class.java.name) { }
            }
        }
    }

    /**
     * 添加智能设备
     */
    private fun toBindDevice(param: String?) {
        // A payload that parses to null opens nothing. Otherwise device search opens for the type
        // with the allowed model list.
        val bean = Gson().fromJson(param, ActivityBindBean.EquipmentInfosBean::class.java)
        bean?.run {
            RouterDeviceSearchSelectActivity().go(requireContext(), bean.typeId, true, fromKey = "equipment_details", listBean = bean.modelIdList)
        }
    }

    /**
     * 新增地址或编辑地址
     */
    private fun toAddressOperation(param: String?) {
        // An empty payload opens the form in add mode. Otherwise the parsed record opens it in
        // edit mode.
        if (TextUtils.isEmpty(param)) {
            AddressAddAndEditActivity().go(requireContext())
        } else {
            val dto = Gson().fromJson(param, AddressListBean.RecordsDTO::class.java)
            AddressAddAndEditActivity().go(requireContext(), dto)
        }
    }

    /**
     * 调用H5分享功能
     */
    private fun activityShareBtn() {
        // As shareBtn: share data already fetched opens the dialog, otherwise the activity's share
        // is asked for (its answer opens the dialog).
        if (shareUrl != null && shareUrl!!.share.length > 0) {
            showShareDialog()
        } else {
            mViewModel.shareActivity(mWebBean?.url ?: "", mWebBean?.trainId ?: "")
        }
    }

    private fun shareModal() {
        showShareDialog()
    }

    /**
     * 调用H5分享功能
     */
    private fun webDataShare(param: String?) {
        try {
            // Creates the share holder when there is none, then replaces its list with a single
            // entry. showShareDialog therefore uses entry 0 and the new link, and bad JSON is only
            // printed.
            if (shareUrl == null) {
                shareUrl = ActivityShareBean()
                shareUrl!!.activityShareList = ArrayList()
            }
            val map = JSONObject(param)
            shareUrl!!.share = map.optString("shareUrl")
            val bean = ActivityShareBean.ActivityShareListBean(
                image = map.optString("shareImageUrl"),
                title = map.optString("shareTitle"),
                describeInfo = map.optString("shareDescrip")
            )
            shareUrl!!.activityShareList.clear()//每次分享前先移除之前保存的数据
            shareUrl!!.activityShareList.add(bean)
            showShareDialog()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 图片保存
     */
    private fun saveImage(param: String?) {
        // The base64 image is decoded first. With storage permission it is saved to the gallery;
        // without it, permission is requested and the grant result is ignored, so the page has to
        // call again to save.
        val bitmap: Bitmap?
        val buffer = Base64.decode(param, Base64.DEFAULT)
        bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(buffer))
        if (!TextUtils.isEmpty(param)) {
            val checkPermissions: Boolean =
                Utils.checkPermissions(PermissionUtils.getPermissionsStorage(), CommonApp.instance)
            if (checkPermissions) {
                bitmap?.run {
                    FileUtils.saveImageToGallery(bitmap, requireContext(), true)
                }
            } else {
                PermissionUtils.permissionsDialog(mContext, "我们需要获取您的存取权限，以便保存图片") { index ->
                    if (index == 1) PermissionUtils.requestPermissions(
                        mContext, PermissionUtils.getPermissionsStorage(), false
                    ) { _, _, _ -> }
                }
            }
        }
    }

    /**
     * 进入考试详情
     *
     */
    private fun toChallengeDetail() {
        // Opens the record for the bean's trainId, or null without a bean.
        ChallengeDetailRecordActivity().go(requireContext(), mWebBean?.trainId)
    }

    /**
     * 调用H5分享功能
     *
     */
    private fun shareBtn() {
        // With no share link held, it asks the view model for the user's share instead of opening
        // the dialog.
        if (TextUtils.isEmpty(shareUrl?.share)) {
            mViewModel.getUserShare(mWebBean?.url ?: "", mWebBean?.trainId ?: "")
        } else {
            showShareDialog()
        }
    }


    /**
     * 智能控制
     */
    private fun smartControl() {
        // The arguments "1" and "" select the list whose answer the deviceListBean observer
        // handles.
        mViewModel.getDeviceList("1", "")
    }

    /**
     * h5通知切换首页tab
     */
    private fun toHomeIndex(param: String?) {
        try {
            // Switches the main screen to the "index" value; an empty payload or empty index does
            // nothing. rethrow returns the same throwable, so parse errors reach the bridge
            // unchanged.
            if (TextUtils.isEmpty(param)) return
            val map = JSONObject(param)
            val index = map.optString("index")
            if (index.length > 0) {
                context?.let { RouterMainActivity().go(it, index) }
            }
        } catch (thrown: Throwable) {
            throw rethrow(thrown)
        }
    }

    /**
     * h5打点获取traceRoute路径并上报
     */
    private fun escalationData(param: String?) {
        try {
            // Records the page's traceRoute as the tracking path; an empty route records nothing.
            if (TextUtils.isEmpty(param)) return
            val map = JSONObject(param)
            val traceRoute = map.optString("traceRoute")
            if (traceRoute.length > 0) {
                tagPath(traceRoute)
            }
        } catch (thrown: Throwable) {
            throw rethrow(thrown)
        }
    }

    /**
     * h5打点数据上传
     */
    private fun uploadBuryData(param: String?) {
        try {
            // Records the route as the path, and records a click for tracePageId with that route.
            // Each step is skipped when its value is empty.
            if (TextUtils.isEmpty(param)) return
            val map = JSONObject(param)
            val traceRoute = map.optString("traceRoute")
            val tracePageId = map.optString("tracePageId")
            if (traceRoute.length > 0) {
                tagPath(traceRoute)
            }
            if (tracePageId.length > 0) {
                tagClick(tracePageId, traceRoute)
            }
        } catch (thrown: Throwable) {
            throw rethrow(thrown)
        }
    }

    /**
     * 跳转语音直播前往界面
     */
    internal fun goLiveActivity(bean: CourseDetailBean?, mac: String?) {
        // True when the user has not yet agreed to the disclaimer.
        val judgeAgreeClaimer =
            SPUtils.getBooleanValue("sp_judge_agree_claimer", false).not()//判断是否同意申明
        if (bean != null) {
            // Type 2 courses need the disclaimer first and stop there. Types 3 and 4 open
            // LiveScuffleActivity. All others open RouterLive for videoMediaType 1 and
            // LivePortActivity otherwise. A null bean opens nothing.
            if (judgeAgreeClaimer && bean.type == 2) {
                RouterDisclaimerActivity().go(requireContext())
                return
            }

            if (bean.type == 3 || bean.type == 4) {
                LiveScuffleActivity().go(requireContext(), bean, mac)
            } else {
                if (bean.videoMediaType == 1) {
                    RouterLive().go(requireContext(), bean, mac)
                } else
                    LivePortActivity().go(requireContext(), bean, mac)
            }
        }
    }


    internal fun showShareDialog() {
        if (mWebBean == null) return
        // Course pages share one of two ways: the half-price JSON from the page, or the current
        // page title with shareUrlStr. Free drills replace the title with a finished-training
        // sentence naming the course or the equipment.
        if (mWebBean!!.isCourse) {
            if (isHalfPriceShare) {
                try {
                    // Returns without sharing until the page has answered shareBody; a missing key
                    // is caught as JSONException.
                    val data = shareHalfPriceJson ?: return
                    ShareUtil.share(requireActivity(), data.getString("shareTitle"), data.getString("shareDescrip"), data.getString("shareUrl"), data.getString("shareImageUrl"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
            val shareUrl = mDataBinding.webView.url
            var title = mDataBinding.webView.title
            if (mWebBean != null && mWebBean!!.isFreeDrill) {
                title = if (mWebBean!!.isCourseDrill) {
                    "我刚刚在示例健身完成了${mWebBean!!.courseName}"
                } else {
                    "我刚刚在示例健身完成了${mWebBean!!.equipmentName}的训练"
                }
            }
            val detail = courseDetailBean
            if (null != detail && null != shareUrl && !TextUtils.isEmpty(shareUrl)) {
                val params: MutableMap<String, Any> = HashMap()
                params["course"] = detail.id
                if (shareUrl.contains("course-detail")) {
                    params["type"] = "course_detail"
                } else if (shareUrl.contains("training-report")) {
                    params["type"] = "training_report"
                }
            }

            ShareUtil.share(requireActivity(), title ?: "", shareLinkUrl = shareUrlStr)

        } else if (mWebBean!!.isChallenge) {
            // Challenge pages share only after share data arrived, using entry 1 of the list when
            // it has more than one entry and entry 0 otherwise.
            if (shareUrl == null) return
            val size = shareUrl!!.activityShareList.size
            ShareUtil.share(requireActivity(), if (size > 1) shareUrl?.activityShareList?.get(1)?.title
                ?: "" else shareUrl?.activityShareList?.get(0)?.title ?: "", if (size > 1) shareUrl?.activityShareList?.get(1)?.describeInfo

            ?: "" else shareUrl?.activityShareList?.get(0)?.describeInfo ?: "", shareUrl!!.share,
                (if (size > 1) shareUrl?.activityShareList?.get(1)?.image
                ?: "" else shareUrl?.activityShareList?.get(0)?.image ?: "")
            )
        } else if (shareUrl == null) {
            // Pages whose host is not part of baseWebUrl are shared directly with their own title
            // and URL and a fixed image. Pages on that host are asked for their share fields
            // through "shareType".
            if (!AppConstant.baseWebUrl.contains(Uri.parse(mDataBinding.webView.url).host!!)) {

                ShareUtil.share(requireActivity(), mDataBinding.webView.title ?: "", mDataBinding.webView.title ?: "", mDataBinding.webView.url!!, "https://static.example/other/20220909/youzan_store_share.png")

                return
            }
            // Missing share fields in the page's answer become "".
            mDataBinding.webView.callHandler("shareType", "1") { data: String? ->
                val parseObject: com.alibaba.fastjson.JSONObject = JSON.parseObject(data)
                ShareUtil.share(requireActivity(), parseObject.getString("shareTitle")
                        ?: "", parseObject.getString("shareDescrip") ?: "", parseObject.getString("shareUrl") ?: "", parseObject.getString("shareImageUrl") ?: "")
            }
        } else {
            // Other pages with share data use the same entry choice as challenge pages.
            val size = shareUrl!!.activityShareList.size
            ShareUtil.share(requireActivity(), if (size > 1) shareUrl?.activityShareList?.get(1)?.title
                ?: "" else shareUrl?.activityShareList?.get(0)?.title ?: "", if (size > 1) shareUrl?.activityShareList?.get(1)?.describeInfo
                ?: "" else shareUrl?.activityShareList?.get(0)?.describeInfo ?: "", shareUrl!!.share,
                (if (size > 1) shareUrl?.activityShareList?.get(1)?.image

                ?: "" else shareUrl?.activityShareList?.get(0)?.image ?: ""))
        }
    }


    override fun onClick(v: View?) {
        // The share icon: plan-report pages ask the page to share an image. Other course pages
        // fetch the drill link once, store it in shareUrlStr and then share. Challenge pages
        // request share data, and the activityShareBean observer shares it. All other pages share
        // directly.
        if(v?.id == R.id.return_right_image){
                mWebBean?.let {
                    if(it.isCourse){
                        if(it.url.contains("plan-report")){
                            mDataBinding.webView.callHandler("shareImage", "") {
                            }
                        }else {

                            if (TextUtils.isEmpty(shareUrlStr)){
                                mViewModel.shareDrill(it.url, it.trainId,{
                                    shareUrlStr = it
                                    showShareDialog()
                                },{

                                })
                            }else{
                                showShareDialog()
                            }

                        }
                    }else if (it.isChallenge){
                        mViewModel.shareActivity(mWebBean?.url?:"", mWebBean?.trainId?:"")
                    }else {
                        showShareDialog()
                    }

                }

        }else if(v?.id == R.id.return_left_iv){
            // The head back icon follows onBackPressed: web history first, then closing the page.
            onBackPressed()
        }else if(v?.id == R.id.return_left_lin){
            if(mWebBean?.isCourse == true){
                // Course pages that announced "onBack" let the page handle back; others finish the
                // host.
                if (lists.contains("onBack")) {
                    mDataBinding.webView.callHandler("onBack", "") {
                    }
                }else {
                    activity?.finish()
                }
            }else {
                activity?.finish()
            }
        }else if(v?.id == R.id.return_left_fl|| v?.id == R.id.delete_iv ||v?.id == R.id.ivWebClose){

            activity?.finish()

        } else if (v?.id == R.id.iv_collect) {
            courseDetailBean?.let {
                // Sends the opposite of the current state, 1 to collect and 0 to uncollect. Only
                // on success are the local flag and the icon flipped, so a failed request leaves
                // both as they were.
                mViewModel.getCancelOrCollectCourse(
                    it.id,
                    if (it.isCollect == 0) 1 else 0,
                    {
                        courseDetailBean?.let { bean ->
                            bean.isCollect =
                                if (bean.isCollect == 0) 1 else 0
                            mDataBinding.layoutNormal.layoutHead.findViewById<ImageView>(R.id.iv_collect).setImageResource(if(bean.isCollect == 1) R.mipmap.c_icon_collected else R.mipmap.icon_uncollected)
                        }
                    },{

                    })
            }
        }else if(v?.id == R.id.head_right_ll){
            // Only when half-price share is on: the page returns its share body, which is kept in
            // shareHalfPriceJson and shared. An answer that is not JSON is only printed.
            if(isHalfPriceShare){
                mDataBinding.webView.callHandler("shareBody", "") {
                    try {
                        var bodyJson = JSONObject(it)
                        shareHalfPriceJson = bodyJson
                        showShareDialog()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }else if(v?.id == R.id.tv_go_add_address){
            // Opens the address form marked as coming from an activity, with the bean's trainId as
            // the activity id.
            var bean = com.evvevik.common.bean.AddressListBean.RecordsDTO()
            bean.isFromActivity = 1
            bean.activityId = mWebBean?.trainId?:""
            RouterConstant.AddressAddAndEditActivity().go(requireContext(), bean);
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        mWebBean?.let {
           // Challenge pages check the sign-up state again on every resume.
           if(it.isChallenge){
               it.trainId?.let { trainId -> mViewModel.signUpJudge(trainId) }
           }
            // Logged-in users who are not on a new course get any pending upgrade and medal
            // dialogs, with a handler that runs when all of them are dismissed.
            if(PreferenceManager.getInstance().userPreferences.userToken.isNotEmpty() && !it.isNewCourse) {
                CommonApp.mCommonViewModel.getUpgradeAndMedalData { upgradeAndMedalBeans: ArrayList<UpgradeAndMedalBean> ->
                        activity?.let { fragmentActivity ->
                            fragmentActivity.upgradeAndMedalDialog(
                                upgradeAndMedalBeans,
                                AllDialogDismissHandler(this@AWebViewFragment))
                        }
                    }

            }
        }

    }


    private fun setData(activityBindBean: ActivityBindBean) {
        // Hides all three button layouts first, so each status branch shows only its own.
        mDataBinding.layoutChallenge.tvOne.gone()
        mDataBinding.layoutChallenge.llThree.gone()
        mDataBinding.layoutChallenge.llTwo.gone()
        titleBar?.let {
            it.mDataBinding.tvTitle.text = activityBindBean.activityInfo.title
        }
        // The no-address row shows only when the activity requires an address.
        mDataBinding.layoutChallenge.llNoAddress.visibility =
            if (activityBindBean.isFillInAddress == 1) View.VISIBLE else View.GONE

        /*
          1未上线  2 进行中 3已结束
         */
        when (activityBindBean.activityInfo.onlineStatus) {
            1 -> {
                titleBar?.let {
                    it.mDataBinding.llRight.visible()
                }
                // Loads the status page only when a different URL is showing, so repeated bean
                // updates do not reload it.
                if (TextUtils.isEmpty(mDataBinding.webView.url) || mDataBinding.webView.url != AppConstant.URL_ACTIVITY_START) {
                    mDataBinding.webView.loadUrl(AppConstant.URL_ACTIVITY_START)
                }
                mDataBinding.layoutChallenge.tvOne.visible()
                /*
                1报名成功
                 */
                if (activityBindBean.isSignUp == 1) {
                    mDataBinding.layoutChallenge.tvOne.setOnClickListener {
                        showSignUpSuccessDialog(activityBindBean.activityInfo.startTime)
                    }
                    // More than a day left shows whole days; for example, 172800 seconds shows 2.
                    // A shorter positive wait starts a per-second countdown, and zero or less
                    // shows the waiting text.
                    if (activityBindBean.seconds > 24 * 60 * 60) {
                        mDataBinding.layoutChallenge.tvOne.text = MessageFormat.format(
                            "报名成功，{0}天后挑战赛正式开始",
                            activityBindBean.seconds / 24 / 60 / 60
                        )
                    } else if (activityBindBean.seconds > 0) {
                        disposable?.dispose()
                        // Emits t = 0 to seconds-1 once a second starting at once, and the text
                        // shows seconds - t. For example, 3600 shows 3600 down to 1 second, then
                        // completion sets the waiting text and checks the sign-up again.
                        disposable = Flowable.intervalRange(
                            0,
                            activityBindBean.seconds.toLong(),
                            0,
                            1,
                            TimeUnit.SECONDS
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { t ->
                                if (mDataBinding.layoutChallenge.tvOne != null) {
                                    mDataBinding.layoutChallenge.tvOne.text = MessageFormat.format(
                                        "报名成功，{0}后挑战赛正式开始",
                                        DateUtil.secondToHMS(activityBindBean.seconds - t)
                                    )
                                }
                            }.doOnComplete {
                                if (mDataBinding.layoutChallenge.tvOne != null) {
                                    mDataBinding.layoutChallenge.tvOne.text = "报名成功，等待挑战赛开始"
                                    mWebBean?.trainId?.let { it1 ->
                                        mViewModel.signUpJudge(it1)
                                    }
                                }
                            }.subscribe()
                    } else {
                        mDataBinding.layoutChallenge.tvOne.text = "报名成功，等待挑战赛开始"
                    }
                } else if (activityBindBean.isSignUpEnd != 1
                    && 0 != activityBindBean.remaining
                ) {
                    // Sign-up is open to members, and to anyone when the activity is not VIP-only.
                    // Activity type 1 opens the entrance screen; other types open the sign-up
                    // count screen.
                    if (activityBindBean.isMember == 1 || activityBindBean.activityInfo.isVip != 1
                    ) {
                        mDataBinding.layoutChallenge.tvOne.text = "马上报名"
                        mDataBinding.layoutChallenge.tvOne.setOnClickListener {
                            if (activityBindBean.activityInfo.type == 1) {
                                RouterConstant.ChallengeEntranceActivity().go(
                                    requireContext(),
                                    activityBindBean.activityInfo.id,
                                    false
                                )
                            } else {
                                RouterConstant.ChallengeEntranceSignNumActivity().go(
                                    requireContext(),
                                    activityBindBean.activityInfo.id
                                )
                            }
                        }
                    } else {
                        // VIP-only activities for non-members open the entrance with the VIP flag
                        // set.
                        mDataBinding.layoutChallenge.tvOne.text = "开通会员后即可参加挑战赛"
                        mDataBinding.layoutChallenge.tvOne.setOnClickListener {
                            RouterConstant.ChallengeEntranceActivity().go(
                                requireContext(),
                                activityBindBean.activityInfo.id,
                                true
                            )
                        }
                    }
                } else {
                    mDataBinding.layoutChallenge.tvOne.text = "报名已截止"
                }
            }

            2 -> {
                titleBar?.let {
                    it.mDataBinding.llRight.visible()
                }
                if (TextUtils.isEmpty(mDataBinding.webView.url)
                    || mDataBinding.webView.url != AppConstant.URL_ACTIVITY_PROGRESS
                ) {
                    mDataBinding.webView.loadUrl(AppConstant.URL_ACTIVITY_PROGRESS)
                }
                // In progress without sign-up shows the closed-registration text and returns
                // before the first-visit logic.
                if (activityBindBean.isSignUp == 0) {
                    mDataBinding.layoutChallenge.tvOne.visible()
                    mDataBinding.layoutChallenge.tvOne.text = "报名已截止"
                    return
                }
                //本地记录第一次主动进入进度页面
                val isFirst = SPUtils.getBooleanValue(
                    "sp_challenge_progress_first_enter" + activityBindBean.activityInfo.id + CommonApp.instance.userInfoBean.userBasicDataDTO.nickname, true
                )
                // The first-visit flag is keyed by activity id and nickname and cleared as soon as
                // it is read. Only the first visit gets the single start button; later visits get
                // the prize or progress buttons.
                if (isFirst) {
                    //说明是第一次主动进入进度页面，显示唯一的一个开始挑战按钮
                    SPUtils.putBooleanValue(
                        "sp_challenge_progress_first_enter" + activityBindBean.activityInfo.id + CommonApp.instance.userInfoBean.userBasicDataDTO.nickname,
                        false
                    )
                    mDataBinding.layoutChallenge.tvOne.visible()
                    mDataBinding.layoutChallenge.tvOne.text = "开始挑战"
                    mDataBinding.layoutChallenge.tvOne.setOnClickListener {
                        continueTrain()
                    }
                } else if (activityBindBean.activityPrizeList.isNotEmpty()) {
                    //该状态的按钮: 奖品待领取 继续挑战 活动进度
                    mDataBinding.layoutChallenge.llThree.visible()
                    mDataBinding.layoutChallenge.tvThree1.setOnClickListener {
                        showPrizeDialog(activityBindBean, false)
                    }
                    mDataBinding.layoutChallenge.tvThree2.setOnClickListener {
                        continueTrain()
                    }
                    mDataBinding.layoutChallenge.tvThree3.setOnClickListener {
                        goProgress(activityBindBean)
                    }
                } else {
                    //该状态的按钮: 继续挑战 活动进度
                    mDataBinding.layoutChallenge.llTwo.visible()
                    mDataBinding.layoutChallenge.tvTwo1.text = "继续挑战"
                    mDataBinding.layoutChallenge.tvTwo1.setOnClickListener {
                        continueTrain()
                    }
                    mDataBinding.layoutChallenge.tvTwo2.text = "活动进度"
                    mDataBinding.layoutChallenge.tvTwo2.setTextColor(Color.parseColor("#FE6040"))
                    mDataBinding.layoutChallenge.tvTwo2.setOnClickListener {
                        goProgress(activityBindBean)
                    }
                }

            }

            3 -> {
                titleBar?.let {
                    it.mDataBinding.llRight.gone()
                }
                // No rank, or rank 0, hides the whole bottom bar.
                if (activityBindBean.myRank == null || activityBindBean.myRank.rank == 0) {
                    mDataBinding.layoutChallenge.flBottom.gone()//没有排名或排名为0时隐藏底部按钮
                }
                if (TextUtils.isEmpty(mDataBinding.webView.url)
                    || mDataBinding.webView.url != AppConstant.URL_ACTIVITY_END
                ) {
                    mDataBinding.webView.loadUrl(AppConstant.URL_ACTIVITY_END)
                }
                //本地存储是否第一次进入了挑战赛结束页面
                val isFirst = SPUtils.getBooleanValue(
                    "sp_challenge_end_first_enter" + activityBindBean.activityInfo.id + CommonApp.instance.userInfoBean.userBasicDataDTO.nickname,
                    true
                )
                // The end dialog shows once per activity and nickname. It is skipped for rank 0.
                // It shows prizes when there are any, or the no-award dialog, which itself needs a
                // rank.
                if (isFirst) {
                    //说明是第一次进入，显示弹窗
                    SPUtils.putBooleanValue(
                        "sp_challenge_end_first_enter" + activityBindBean.activityInfo.id + CommonApp.instance.userInfoBean.userBasicDataDTO.nickname,
                        false
                    )
                    if (activityBindBean.myRank == null || activityBindBean.myRank.rank != 0) {
                        if (activityBindBean.activityPrizeList.isNotEmpty()) {//有奖品时
                            showPrizeDialog(activityBindBean, true)
                        } else {//无奖品时
                            showNotAwardDialog(activityBindBean)
                        }
                    }
                }
                //当前状态可看到的按钮: 抽奖  挑战赛报告  || 挑战赛报告
                if (activityBindBean.activityPrizeList.isNotEmpty()) {//有奖品时可见 抽奖和报告
                    // With prizes, the two buttons are draw and report; without prizes, one report
                    // button is shown.
                    mDataBinding.layoutChallenge.llTwo.visible()
                    mDataBinding.layoutChallenge.tvTwo1.setOnClickListener {
                        showPrizeDialog(activityBindBean, true)
                    }
                    mDataBinding.layoutChallenge.tvTwo2.setOnClickListener {
                        goToChallengeReport(activityBindBean)
                    }
                } else {
                    //该状态的按钮: 挑战赛报告
                    mDataBinding.layoutChallenge.tvOne.visible()
                    mDataBinding.layoutChallenge.tvOne.text = "挑战赛报告"
                    mDataBinding.layoutChallenge.tvOne.setOnClickListener {
                        goToChallengeReport(activityBindBean)
                    }
                }
            }
        }
    }


    private fun goToChallengeReport(bean: ActivityBindBean) {
        // The plan bean is built from the first bean seen, with status 2, and kept for later
        // calls.
        if (mCoursePlanMainBean == null) {
            mCoursePlanMainBean = CoursePlanMainBean()
            mCoursePlanMainBean?.run {
                id = bean.activityInfo.planId
                mainFigure = bean.activityInfo.mainFigure
                activityId = bean.activityInfo.id
                title = bean.activityInfo.title
                associatedId = bean.activityInfo.planUserId
                status = 2
            }

        }

        // Stores the plan under PLAN_CHALLENGE_DETAIL, where toTrainingData and toRetraining read
        // it back.
        val strJson = JSON.toJSONString(mCoursePlanMainBean)
        "PLAN_CHALLENGE_DETAIL".mmkvSet(strJson)
        // Opens the report page with a web title naming the user's report.
        val webBean = WebBean(
            bean.activityInfo.planUserId,
            AppConstant.URL_ACTIVITY_REPORT,
            "activityId"
        ).apply {
            isWebTitle = true
            title =
                "${CommonApp.instance.userInfoBean.userBasicDataDTO.nickname}的挑战赛报告"
        }
        RouterConstant.AWebViewActivity().go(requireContext(), webBean)
    }

    private fun showNotAwardDialog(bean: ActivityBindBean) {
        // Without a rank, no dialog is shown. Confirming the dialog opens the challenge report.
        bean.myRank?.let { myRank ->
            AlertDialogUtils.showDialogNotAward(
                requireContext(),
                myRank.rank
            ) { _, _ ->

                goToChallengeReport(bean)

            }
        }
    }

    private fun goProgress(bean: ActivityBindBean) {
        // Built anew on each call with the activity's ids, image and title; unlike
        // goToChallengeReport, it sets no status.
        val mCoursePlanMainBean = CoursePlanMainBean().apply {
            id = bean.activityInfo.planId
            activityId = bean.activityInfo.id
            associatedId = bean.activityInfo.planUserId
            mainFigure = bean.activityInfo.mainFigure
            title = bean.activityInfo.title
        }

        RouterConstant.ChallengeMyProgressActivity().go(requireContext(), mCoursePlanMainBean)
    }

    private fun continueTrain() {
        // Opens the main screen on tab "0".
        RouterConstant.RouterMainActivity().go(requireContext(), "0")
    }

    private fun showPrizeDialog(bean: ActivityBindBean, isShowReport: Boolean) {
        // Confirming the prize dialog opens the challenge report.
        AlertDialogUtils.showActivityAwardDialog(
            requireContext(),
            bean.activityPrizeList,
            isShowReport
        ) { _, _ ->
            goToChallengeReport(bean)
        }
    }

    private fun showSignUpSuccessDialog(time: String) {
        // The start time is formatted with getYearTime. Confirming opens the course plan for the
        // bean's planId in mode 3, and cancelling does nothing.
        AlertDialogUtils.showDialogSignUpSuccess(
            requireContext(),
            DateUtil.getYearTime(time),
            { _, _ ->
                RouterConstant.RouterCoursePlanActivity().go(
                    requireContext(),
                    mWebBean?.planId,
                    3
                )
            },
            { _, _ ->

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        "web destroy".logI("AWebViewFragment")
        // JavaScript is switched off and child views removed before destroy, so the page does not
        // run scripts during teardown.
        mWebSettings?.javaScriptEnabled = false
        mDataBinding.webView.removeAllViews()
        mDataBinding.mWebContainer.removeAllViews()
        mDataBinding.webView.destroy()

        // Clears the shared device control and every dialog-dismiss listener, then stops the
        // countdown, the medal job and a visible challenge dialog.
        DeviceControl.clear()
        DialogManager.removeAllDialogDismissListener()

        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }

        medalJob?.cancel()

        challengeDialog?.run {
            if (isShowing) dismiss()
        }

    }

    fun onBackPressed() {
        // Back goes through web history first. Without history, a dialog fragment in the bean is
        // dismissed. Otherwise new-course or new-device flows return to the main screen, and
        // everything else finishes the host.
        if (mDataBinding.webView.canGoBack()) {
            mDataBinding.webView.goBack()
        } else {
            if (mWebBean?.dialogFragment != null) {
                mWebBean?.dialogFragment?.dismiss()
            } else {
                if (mWebBean?.isNewCourse == true || CommonApp.isNewAddDevice) {
                    RouterConstant.RouterMainActivity().go(mContext)
                } else {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * 文件选择回调
     *
     * @param filePathCallback  回调
     * @param fileChooserParams 信息
     */
    internal fun initFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) {
        // A request still pending is answered with null before being replaced, which cancels it,
        // so each WebView request gets exactly one answer.
        if (mUploadMessageArray != null) {
            mUploadMessageArray!!.onReceiveValue(null)
        }
        mUploadMessageArray = filePathCallback

        // Without storage permission, the album prompt requests it and then cancels the current
        // chooser right away, so the page has to open the chooser again after the grant.
        if (PermissionUtils.lacksPermission(mContext, PermissionUtils.getPermissionsStorage())) {
            DialogManageUtils.showAlbum(mContext) {
                PermissionUtils.requestPermissions(
                    mContext,
                    PermissionUtils.getPermissionsStorage()
                )
                onReceiveValue()
            }
        } else {
            val types: Array<String> = fileChooserParams.getAcceptTypes()
            // Image types offer camera or album, and cancelling that dialog answers null. Video
            // types open the video picker. The two checks are independent. When neither type is
            // accepted, the callback stays pending until the next request replaces it.
            if (types.contains("image/*")) {
                val items = arrayOf<CharSequence>("拍摄", "从相册中选择")
                AlertDialog.Builder(mContext)
                    .setOnCancelListener { onReceiveValue() }
                    .setItems(items) { _, item ->
                        when (item) {
                            0 -> {
                                //打开相机
                                openCamera()
                            }

                            1 -> {
                                //打开相册
                                openAlbum()
                            }
                        }
                    }
                    .show()
            }

            if (types.contains("video/*")) {
                openVideo()
            }

        }
    }

    private fun onReceiveValue() {
        // Answers a pending chooser with null, meaning nothing was chosen, and clears it so it is
        // not answered twice.
        if (null != mUploadMessageArray) {
            mUploadMessageArray!!.onReceiveValue(null)
            mUploadMessageArray = null
        }
    }

    private fun openCamera() {
        // Camera, album and video pickers all route their results through onPicResult, and a
        // cancel answers null.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    onPicResult(result)
                }

                override fun onCancel() {
                    onReceiveValue()
                }
            })
    }

    private fun openAlbum() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    onPicResult(result)
                }

                override fun onCancel() {
                    onReceiveValue()
                }
            })
    }

    private fun openVideo() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    onPicResult(result)
                }

                override fun onCancel() {
                    onReceiveValue()
                }
            })
    }

    private fun onPicResult(resultCamera: ArrayList<LocalMedia>) {
        // Only the first item is used. realPath is preferred; otherwise path is read as a content
        // Uri and turned into a file path. An empty result or an unresolved path answers null.
        if (resultCamera.size > 0) {
            var path: String? = resultCamera[0].realPath
            if (TextUtils.isEmpty(path)) {
                path = resultCamera[0].path
                if (!TextUtils.isEmpty(path)) {
                    val contentUri = Uri.parse(path)
                    path = FileUtils.getUriToPath(mContext, contentUri)
                }
            }
            if (!TextUtils.isEmpty(path)) {
                // The path goes through FileUtils.FileExist and becomes a file Uri, handed to the
                // page, and the callback is cleared.
                val resultUris: Array<Uri> = arrayOf(Uri.fromFile(FileUtils.FileExist(path)))
                mUploadMessageArray?.onReceiveValue(resultUris)
                mUploadMessageArray = null
            } else {
                onReceiveValue()
            }
        } else {
            onReceiveValue()
        }
    }

    private fun refreshWebView() {
        // clearCache(true) also removes disk cache files, so the reload fetches the page fresh.
        mDataBinding.webView.clearCache(true)
        mDataBinding.webView.reload()

    }

    /**
     * Returns its argument, so "throw rethrow(e)" throws the original throwable unchanged.
     */
    private fun rethrow(thrown: Throwable): Throwable = thrown

    internal fun sendMessageToWeb(json: JSONObject) {
        // Sends the JSON text to the page's "callbackAppMessage" handler, and the page's reply is
        // ignored.
        mDataBinding.webView.callHandler("callbackAppMessage", json.toString()) { }
    }
}

package com.evvevik.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.cc.control.BaseDeviceFunction
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.protocol.getDeviceFunction
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.CoursePlanMainBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.DeviceBindOrBuyDialog
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.DialogSendComment
import com.evvevik.common.dialog.HeartChallengeDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.interfaces.IUserPreferences
import com.evvevik.common.jsbridge.BridgeWebView
import com.evvevik.common.jsbridge.BridgeWebViewClient
import com.evvevik.common.utils.EnableUtils
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.visible
import com.evvevik.web.bean.ActivityBindBean
import com.evvevik.web.bean.ActivityShareBean
import com.evvevik.web.databinding.WFragmentWebviewBinding
import com.evvevik.web.utils.ImageAssembler
import com.evvevik.web.viewmodel.WebViewModel
import com.v.base.VBFragment
import com.v.base.VBTitleBar
import com.v.base.dialog.VBLoadingDialog
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import org.json.JSONObject

class AWebViewFragment : VBFragment<WFragmentWebviewBinding, WebViewModel>(), View.OnClickListener {
    private var disposable: Disposable? = null
    private var mWebSettings: WebSettings? = null
    private var userPreference: IUserPreferences? = PreferenceManager.getInstance().userPreferences
    private var isHalfPriceShare: Boolean = false
    private var mUploadMessageArray: ValueCallback<Array<Uri>>? = null

    private var shareHalfPriceJson: JSONObject? = null

    private var mActivityBindBean: ActivityBindBean? = null
    internal var mWebBean: WebBean? = null

    internal var courseDetailBean: CourseDetailBean? = null
    private var mCoursePlanMainBean: CoursePlanMainBean? = null

    private var shareUrl: ActivityShareBean? = null
    private var lists: MutableList<String> = ArrayList()

    private var shareUrlStr = ""

    internal var deviceName = ""
    private var challengeDialog: HeartChallengeDialog? = null
    private var builder: HeartChallengeDialog.Builder? = null
    private var dialogSendComment: DialogSendComment? = null

    private var urlLink = ""
    private var productType = ""

    /**
     * Built on first access with whatever productType holds then, and never rebuilt, so
     * productType must be set before anything reads func.
     */
    private val func: BaseDeviceFunction by lazy {
        getDeviceFunction(productType).apply {
            registerPowerControlListener { _, _ -> }
        }
    }

    private val imageAssembler: ImageAssembler by lazy {
        ImageAssembler()
    }

    internal var medalJob: Job? = null

    /**
     * Lazy caches its first result, so if this is first read while no activity is attached, it
     * stays null for the fragment's lifetime.
     */
    val loadingDialog: VBLoadingDialog? by lazy {
        activity?.let {
            VBLoadingDialog(it).apply {
                setDialogCancelable(false)
            }
        }
    }

    private val buyDialog by lazy {
        DeviceBindOrBuyDialog(mContext)
    }

    private val failDialog by lazy {
        DeviceConnectErrorDialog(mContext)
    }

    private val connectDialog by lazy {
        HintDialog(mContext)
            .setTitle("连接设备")
            .setButtonText("暂不连接", "连接设备")
            .setClickListener { _, _ -> }
    }

    /**
     * Result code 521 marks the heart-rate device as both bound and connected in the challenge
     * dialog; builder must already be set by then or the !! throws.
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

    override val titleBar: VBTitleBar?
        get() = mDataBinding.titleBar

    override fun createObserver() {
        // Takes the first record, in list order, whose productId is 5, 1, 2 or 6. An empty list or
        // no match shows the buy dialog. productType changes only when the enable check calls
        // back.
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
        mViewModel.activityBindBean.observe(this, Observer { t ->
            mActivityBindBean = t
            // The plan id is copied into mWebBean before setData runs; if mWebBean is null, the
            // copy is skipped.
            mWebBean?.planId = t.activityInfo.planId
            setData(t)
        })
        mViewModel.activityShareBean.observe(this, Observer { t ->
            shareUrl = t
            showShareDialog()
        })
        // Acts only on events for the device this screen asked for, and ignores auto-connect and
        // still-connecting events. Clearing deviceName afterwards makes later events for that
        // device fall through.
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
        mDataBinding.v = this
        // Null when the "data" argument is missing, and then initViewByType leaves every group as
        // the layout defines it.
        mWebBean = arguments?.getSerializable("data") as WebBean?

        initViewByType()
        initSettings(mDataBinding.webView)
        loadJsCallback(mDataBinding.webView)

        dialogSendComment = DialogSendComment(mContext)
        // The comment goes to the page's "sendComment" handler. The input is cleared only when the
        // page answers, so the text stays if it never does.
        dialogSendComment!!.setOnClickListener {
            mDataBinding.webView.callHandler("sendComment", it) {
                dialogSendComment!!.clear()
            }
        }
        // This is a second observer on the same key. Type "100" updates the challenge dialog's
        // connect-rate state, and every event of any type refreshes the page.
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

    private fun initSettings(webView: BridgeWebView) {
        mWebSettings = webView.settings
        mWebSettings?.javaScriptEnabled = true
        mWebSettings?.setSupportZoom(true)
        mWebSettings?.builtInZoomControls = true
        mWebSettings?.useWideViewPort = true
        mWebSettings?.javaScriptCanOpenWindowsAutomatically = true

        mWebSettings?.setSupportMultipleWindows(true)
        mWebSettings?.allowContentAccess = true
        mWebSettings?.allowFileAccess = true
        mWebSettings?.databaseEnabled = true
        mWebSettings?.domStorageEnabled = true
        mWebSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        mWebSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        mWebSettings?.loadWithOverviewMode = true

        mWebSettings?.javaScriptEnabled = true

        mWebSettings!!.cacheMode = WebSettings.LOAD_DEFAULT

        // Scripts on the page reach this object under the global name androidNativeMethod.
        webView.addJavascriptInterface(
            InJavaScriptLocalObj(context),
            "androidNativeMethod"
        )
        webView.setLifeCycle(lifecycle)
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams
            ): Boolean {
                return true
            }
        })
        val bridgeWebViewClient = BridgeWebViewClient<BridgeWebView>(this)

        webView.webViewClient = bridgeWebViewClient
    }

    override fun onResume() {
        super.onResume()
        refreshH5()
    }

    override fun onPause() {
        super.onPause()
    }

    internal fun refreshH5() {
        // Refreshes only for a logged-in user with a non-empty token. The payload has the form
        // {"versionCode":"<code>"}, and activity!! throws if the fragment is detached.
        if (!TextUtils.isEmpty(userPreference?.getToken())) {
            mDataBinding.webView.callHandler(
                "refresh",
                """{"versionCode":"${DeviceUtils.getVersionCode(activity!!)}"}""".trimMargin()
            )
        }
    }

    override fun onClick(v: View?) {
    }

    override fun setL(layoutId: Int): Int {
        return R.layout.w_fragment_webview
    }

    private fun initViewByType() {
        mWebBean?.let {
            // isCourse wins over isChallenge, and any other bean shows the new-year group; exactly
            // one group is ever visible.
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

    override fun onDestroy() {
        super.onDestroy()
        md("AWebViewFragment").i("web destroy")
        // Scripting is switched off and child views removed before the WebView is destroyed.
        mWebSettings?.javaScriptEnabled = false
        mDataBinding.webView.removeAllViews()
        mDataBinding.webView.destroy()
    }

    internal inner class InJavaScriptLocalObj(private val mContext: Context?)
}

package com.evvevik.web

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.DialogFeedBackPointBottom
import com.evvevik.common.dialog.HeartChallengeDialog
import com.evvevik.common.jsbridge.BridgeTiny
import com.evvevik.common.jsbridge.BridgeWebView
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.NetworkUtil
import com.evvevik.common.utils.StatusBarUtil
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.visible
import com.evvevik.common.utils.toast
import com.evvevik.web.databinding.WFragmentWebviewBinding
import com.evvevik.web.viewmodel.WebViewModel
import com.v.base.VBFragment
import com.v.log.util.logI
import java.io.File

/**
 * Hosts a BridgeWebView for a WebBean page and adapts the head bar, status bar and feedback dialog
 * to the bean's flags.
 */
class AWebViewFragment : VBFragment<WFragmentWebviewBinding, WebViewModel>(), View.OnClickListener {

    private lateinit var mWebSettings: WebSettings
    private var mWebBean: WebBean? = null
    private var builder: HeartChallengeDialog.Builder? = null
    private var urlLink = ""

    /**
     * 初始化webView设置
     */
    private fun initSettings(mWebView: BridgeWebView) {
        mWebSettings = mWebView.settings
        mWebSettings.javaScriptEnabled = true
        mWebSettings.setSupportZoom(true)
        //    设置内置的缩放控件. 若为false, 则该WebView不可缩放
        mWebSettings.builtInZoomControls = false
        //     显示原生的缩放控件
        mWebSettings.displayZoomControls = false
        //     设置WebView是否保存密码(已废除)
        mWebSettings.savePassword = false
        // Cache mode is chosen once at setup; when offline, cached copies are used even if stale,
        // and only missing pages go to the network.
        if (NetworkUtil.checkNetwork(mWebView.context.applicationContext)) {
            mWebSettings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            mWebSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        mWebSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Fixed at 100 so the page text ignores the system font scale.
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
        // Geolocation and database storage share one folder under the app cache dir.
        val cachePath =
                requireContext().cacheDir.absolutePath + File.separator + "meritweb-cache"
        mWebSettings.setGeolocationDatabasePath(cachePath)
        mWebSettings.databasePath = cachePath
        //     设置当滚动条滚出WebView 的内容区域外后显示的位置 默认是值为：SCROLLBARS_INSIDE_OVERLAY
        mDataBinding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // With no bean, nothing is loaded, but the bridge and clients below are still attached.
        mWebBean?.run {
            val rawUrl = Uri.parse(url)
            val parsedUrl = rawUrl.buildUpon()
            if (CommonApp.isDebug(mContext) && !EnvUtil.isFormalEnv(AppConstant.getAppEnvironment())) {
                // This matches "server" anywhere in the raw URL, not only as a parameter name, so
                // any URL containing that text keeps its own value.
                if (!url.contains("server")) {
                    parsedUrl.appendQueryParameter("server", AppConstant.getBaseApiUrl())
                }
            }
            // Added on every load, with or without isNew.
            parsedUrl.appendQueryParameter("trainReportId", trainId)
            if (isNew) {
                parsedUrl.appendQueryParameter("isNew", "1")
            }
            val realUrl = parsedUrl.build().toString()
            mWebView.loadUrl(realUrl)
            // Holds the final URL including the appended parameters, not the bean's original.
            urlLink = realUrl
            logI(urlLink)
        }
        // One bridge instance is shared by the page, the view client and the chrome client.
        val tiny = BridgeTiny(mWebView)
        mWebView.setBridgeTiny(tiny)
        mWebView.setWebViewClient(SettingsWebViewClient(mWebView, tiny, this))
        mWebView.setWebChromeClient(SettingsWebChromeClient(mWebView, tiny, this))
        initTitle()
    }

    private fun initTitle() {
        //适配顶部导航栏
        val course = mWebBean != null && mWebBean!!.isCourse
        // Non-course pages skip all head-bar setup and only bind the challenge button below.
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
                val dimens = DisplayUtil.dp2px(78F)
                // The scroll listener needs API 23, so on older devices the title and its
                // background keep their initial alpha.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mDataBinding.webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                        val scroll = 1.0F * scrollY / dimens
                        mTvTitle.alpha = scroll //拉动到一定时，显示标题+bg
                        mDataBinding.layoutNormal.ivTitleBg.alpha = scroll
                    }
                }
            }
            if (mWebBean != null && mWebBean!!.isShowFeedBack) {
                DialogFeedBackPointBottom(mContext, object : DialogFeedBackPointBottom.IAffirmOnclickListener {
                    override fun click(dialog: DialogFeedBackPointBottom, pointCoach: Int, pointStyle: Int, pointDiff: Int) {
                        // An empty id is sent when the bean has no course id.
                        mViewModel.curseFeedBackPoint(mWebBean?.courseId?:"",pointCoach,pointStyle,pointDiff)
                        toast("提交成功")
                        dialog.dismiss()
                    }
                }).show();
            }
            // The head bar is hidden in immersive mode unless the page is course info or a plan
            // report.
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
            // This return also binds the challenge button, because the shared binding at the end
            // is skipped; the delete icon and title styling below are left as they are.
            if ((mWebBean == null || mWebBean!!.isWebTitle) && mWebBean?.url?.contains("plan-report") != true) {
                mDataBinding.layoutChallenge.tvGoAddAddress.setOnClickListener(this)
                return
            }
            // The delete icon stays visible only for a free drill with a train id that is neither
            // a new guide nor a web-title page.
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
            // Without a plan id the title starts transparent; on course-info pages scrolling then
            // fades it in.
            if (TextUtils.isEmpty(mWebBean?.planId)) {
                mDataBinding.layoutNormal.layoutHead.findViewById<TextView>(R.id.return_title).alpha =
                        0F
            }
        }
        mDataBinding.layoutChallenge.tvGoAddAddress.setOnClickListener(this)
    }

}

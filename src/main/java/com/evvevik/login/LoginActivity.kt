/*
 * Runs the login screen. A consent dialog appears on first run, then either the one-tap fragment
 * or the code-entry fragment is placed into layoutContent, while a muted, looping video plays
 * behind on a SurfaceView. Code login and the WXAPI auth request both require the agreement
 * checkbox; if it is unchecked, showAgreementDialog asks first and then retries the same action.
 * Results arrive from the view model's loginBean LiveData into dispose, which stores the
 * credentials, posts a device log and routes the user on. The EventBus registration in initData is
 * paired with unregistration in onDestroy, which also releases the player.
 */
package com.evvevik.login

import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.SurfaceHolder
import android.view.View
import android.widget.TextView

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.isTablet
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.common.utils.toast
import com.evvevik.login.bean.LoginBean
import com.evvevik.login.databinding.LActivityLoginBinding
import com.evvevik.login.dialog.FirstLoginDialog
import com.evvevik.login.viewmodel.LoginViewModel
import com.evvevik.track.DataTagPushManager
import com.evvevik.track.tagClick
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.v.base.VBActivity
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.vbGetAppVersionCode
import com.v.base.utils.vbGetAppVersionName
import com.v.base.utils.vbGetFragment
import com.v.base.utils.vbReplaceFragment
import com.v.log.util.logI

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Both fragments get this activity as their LoginListener, so their code-login and switch requests
 * come back here.
 */
class LoginActivity : VBActivity<LActivityLoginBinding, LoginViewModel>(), View.OnClickListener,
    LoginListener {

    companion object {
        const val LOGIN_STATUS = "login_status"   //登录状态
    }

    /**
     * Created lazily and shared, so the same dialog is shown by onLoginCode and dismissed by
     * dispose or the error observer.
     */
    private val loadingDialog: VBLoadingDialog by lazy {
        VBLoadingDialog(mContext)
    }

    /**
     * Kept so onDestroy can stop and release the player; it is set back to null after release.
     */
    private var alivcPlayer: AliPlayer? = null

    /**
     * vbGetFragment is called with the tag "LoginManualFragment", and the listener is attached
     * once, on first access.
     */
    private val manualFragment: LoginManualFragment by lazy {
        (vbGetFragment("LoginManualFragment", LoginManualFragment::class.java) as LoginManualFragment).apply {
            loginListener = this@LoginActivity
        }
    }


    private val autoFragment: LoginAutoFragment by lazy {
        (vbGetFragment("LoginAutoFragment", LoginAutoFragment::class.java) as LoginAutoFragment).apply {
            loginListener = this@LoginActivity
        }
    }


    override fun statusBarColor(
        color: String,
        isDarkFont: Boolean,
        navigationBarColor: String
    ) {
        // Ignores the caller's isDarkFont and always passes false, keeping light status-bar text.
        super.statusBarColor(color, false, navigationBarColor)
    }

    override fun initData() {
        mDataBinding.v = this
        EventBus.getDefault().register(this)
        // The key defaults to true, so the dialog shows until it is set otherwise. Index 0 closes
        // the screen, and any other index continues to initLogin.
        if (mmkvGet("MMKV_FIRST_LOGIN", true)) {
            FirstLoginDialog(mContext).setClickListener { dialog, i ->
                dialog.dismiss()
                if (i == 0) {
                    //关闭
                    tagClick("btn_login_close_click")
                    finish()
                } else {
                    //同意并继续
                    tagClick("btn_login_agree_continue_click")
                    initLogin()
                }
            }.show()
        } else {
            initLogin()
        }
        // isDialog is false here, so the text under the checkbox gets the white lead-in sentence.
        setAgreement(mDataBinding.tvAgreement, false)
        initPlay()
        // Platform code is "2" on tablets and "1" otherwise; the same rule is used in onLoginCode
        // and pushLoginLog.
        mViewModel.getLink(if (mContext.isTablet()) "2" else "1", mContext.vbGetAppVersionCode().toString())
    }

    /**
     * 创建一键登录
     */
    private fun initLogin() {
        // One-tap login is chosen if either init succeeded or verification is supported; code
        // login is used only when both are false.
        val isSuccess = JVerificationInterface.isInitSuccess()
        val verifyEnable = JVerificationInterface.checkVerifyEnable(this)
        "一键登录初始化:$isSuccess   是否支持一键登录:$verifyEnable".logI("LoginAutoActivity")
        //初始化失败且不支持一键登录时切换验证码登录
        if (isSuccess || verifyEnable) {
            switchLoginAuto()
        } else {
            switchLoginCode()
        }
    }

    override fun createObserver() {
        // Each emitted LoginBean is handled as a successful login. Errors only dismiss the loading
        // dialog so the user can try again.
        mViewModel.loginBean.observe(this, {
            dispose(it)
        })
        mViewModel.error.observe(this, {
            loadingDialog.dismiss()
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the WeChat button is handled, and clicks on any other view are ignored.
            mDataBinding.ivLoginWechat.id -> {
                loginWechat()
            }
        }
    }

    private fun initPlay() {
        val mAlivcPlayer: AliPlayer = AliPlayerFactory.createAliPlayer(mContext)
        alivcPlayer = mAlivcPlayer

        with(mAlivcPlayer) {
            // Looping, muted and aspect-fill settings make this a silent background; with
            // isAutoPlay set, prepare() is the only start call here.
            isLoop = true
            isMute = true
            scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
            isAutoPlay = true
            setDataSource(UrlSource().apply { uri = "https://static.app.example/login/login.mp4" })
            // The surface is attached when created and detached when destroyed, so the player
            // never keeps a dead surface across recreation.
            mDataBinding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) = setSurface(holder.surface)

                override fun surfaceChanged(holder: SurfaceHolder, f: Int, w: Int, h: Int) = surfaceChanged()
                override fun surfaceDestroyed(holder: SurfaceHolder) = setSurface(null)
            })
            prepare()
        }
    }

    /**
     * 设置隐私协议
     */
    private fun setAgreement(textView: TextView, isDialog: Boolean) {
        SpanUtils.with(textView)
            .run {
                // Only the inline text gets the white lead-in, because the dialog's title already
                // says it; the connector word is then dark grey in the dialog and white inline.
                if (!isDialog) {
                    append("请先阅读并同意示例公司").setForegroundColor(Color.parseColor("#FFFFFF"))
                }
                append("《用户协议》").setUnderline()
                    .setClickSpan(object : ClickableSpan() {
                        // Overrides the span's drawing so both links are cyan, with the underline
                        // coming from setUnderline.
                        override fun updateDrawState(paint: TextPaint) {
                            paint.color = Color.parseColor("#16D2E3")
                        }

                        override fun onClick(widget: View) {
                            tagClick("btn_login_agreement_click")
                            RouterConstant.AWebViewActivity().go(mContext, WebBean(AppConstant.URL_AGREEMENT, true))
                        }
                    })
                    .append("和").setForegroundColor(Color.parseColor(if (isDialog) "#363A44" else "#FFFFFF"))
                    .append("《隐私协议》").setUnderline()
                    .setClickSpan(object : ClickableSpan() {
                        override fun updateDrawState(paint: TextPaint) {
                            paint.color = Color.parseColor("#16D2E3")
                        }

                        override fun onClick(widget: View) {
                            tagClick("btn_login_agreement_click")
                            RouterConstant.AWebViewActivity().go(mContext, WebBean(AppConstant.URL_CLAUSE, true))
                        }
                    })
                    .create()
            }
    }

    //协议弹窗
    private fun showAgreementDialog(status: Int, mobile: String = "", code: String = "") {
        // status 0 retries code login with the given mobile and code, and any other status retries
        // WeChat login.
        HintDialog(this).run {
            setAgreement(dataBinding.tvContent, true)
            setTitle("请先阅读并同意")
                .setButtonText("不同意", "同意并继续")
                .setClickListener { dialog, i ->
                    dialog.dismiss()
                    // Agreeing ticks the checkbox before the retry, so the retried call passes its
                    // check instead of reopening this dialog.
                    if (i == 1) {
                        DataTagPushManager.getInstance().click("btn_login_agree_continue_click")
                        this@LoginActivity.mDataBinding.checkBox.isChecked = true
                        if (status == 0) {
                            onLoginCode(mobile, code)
                        } else {
                            loginWechat()
                        }
                    } else {
                        DataTagPushManager.getInstance().click("btn_login_close_click")
                    }
                }.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this) //反注册EventBus
        alivcPlayer?.stop()
        alivcPlayer?.release()
        alivcPlayer = null
    }

    private fun pushLoginLog() {
        // Login log fields: platform code, a fixed terminal 1, version name, environment code, a
        // device description built from Build fields, ANDROID_ID and the SDK level.
        val hashMap = hashMapOf<String, Any>(
            "login" to if (mContext.isTablet()) 2 else 1,
            "terminal" to 1,
            "version" to mContext.vbGetAppVersionName(),
            "env" to CommonApp.instance.getEnvCode(),
            "deviceName" to "${Build.MANUFACTURER} ${Build.PRODUCT} ${Build.MODEL} ${Build.DEVICE}",
            "deviceNo" to Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID),
            "deviceOs" to Build.VERSION.SDK_INT
        )
        // Sent from dispose after every successful login, before the isOauth and new-user
        // branches.
        mViewModel.pushLoginLog(hashMap)
    }

    /**
     * 微信登录
     */
    private fun loginWechat() {
        // status 1 makes the consent dialog call this method again after agreement.
        if (!mDataBinding.checkBox.isChecked) {
            showAgreementDialog(1)
            return
        }
        val hashMap = hashMapOf<String, Any>(
            "control_result" to "微信"
        )
        tagClick("btn_other_login", hashMap)
        // Requests the snsapi_userinfo scope with a fixed state; a SendAuth.Resp posted on
        // EventBus reaches WXEntryBlack on the main thread.
        val wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "yd"
        wxapi.sendReq(req)
    }


    // 微信授权结果回调（主线程）
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun WXEntryBlack(sendAuthResp: SendAuth.Resp?) {
        // A null response shows a failure toast.
        if (null == sendAuthResp) "登录失败".toast()
        when (sendAuthResp?.errCode) {
        }
    }

    /**
     * 验证码登录
     */
    override fun onLoginCode(mobile: String, code: String) {
        if (!mDataBinding.checkBox.isChecked) {
            showAgreementDialog(0, mobile, code)
            return
        }
        // The loading dialog stays up until dispose or the error observer dismisses it.
        loadingDialog.show()
        // Arguments are mobile, code, an empty third value, the platform code and the version
        // name.
        mViewModel.login(
            mobile,
            code,
            "",
            if (mContext.isTablet()) "2" else "1",
            mContext.vbGetAppVersionName()
        )
    }

    /**
     * 切换验证码登录
     */
    override fun switchLoginCode() = vbReplaceFragment(manualFragment, mDataBinding.layoutContent.id)

    /**
     * 切换一键登录
     */
    override fun switchLoginAuto() = vbReplaceFragment(autoFragment, mDataBinding.layoutContent.id)

    /**
     * 登录成功
     */
    private fun dispose(bean: LoginBean) {
        // Token, account id and nickname are saved to preferences, and the token also to
        // MMKV_TOKEN, before any branch, so they are kept even when the method returns early.
        val preferenceManager = PreferenceManager.getInstance().userPreferences
        preferenceManager.saveUserToken(bean.token)
        preferenceManager.saveUserId(bean.accountId)
        preferenceManager.saveNickName(bean.nickname)
        mmkvSet("MMKV_TOKEN", bean.token)
        pushLoginLog()
        // When isOauth is 1, the method stops after saving and logging, and the screen stays open.
        if (bean.isOauth == 1) {
            loadingDialog.dismiss()
            return
        }
        // New users are sent to the Flutter flow without finishing this screen. Others wait for
        // getUserData: success opens the main screen and finishes, while failure only dismisses
        // the loading dialog.
        if (bean.isNewUser == 1) {
            loadingDialog.dismiss()
            FlutterUtils.startUserPipe(this) // 新用户
        } else {
            CommonApp.mCommonViewModel.getUserData({
                loadingDialog.dismiss()
                RouterConstant.RouterMainActivity().go(mContext)
                finish()
            }, {
                loadingDialog.dismiss()
            })
        }
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    override fun finish() {
        // Every finish path, including the close choice in the first-run dialog, also dismisses
        // the verification SDK's authorization page.
        JVerificationInterface.dismissLoginAuthActivity()
        super.finish()
    }
}

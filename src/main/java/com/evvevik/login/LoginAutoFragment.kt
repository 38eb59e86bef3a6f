/*
 * Opens a one-tap login authorization page through JVerificationInterface as soon as the fragment
 * initializes its data. initJVerify builds two custom text views and passes them, with the privacy
 * agreements and layout settings, to setCustomUIWithConfig before calling loginAuth. The "other
 * number" view and every result other than 6000 both call loginListener.switchLoginCode, so the
 * host decides what replaces this page. A 6000 result triggers nothing more here. loginListener is
 * read with safe calls, so it must be assigned before initData runs for those switches to happen.
 */
package com.evvevik.login

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PrivacyBean

import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.toast
import com.evvevik.login.databinding.LFragmentLoginAutoBinding
import com.evvevik.track.DataTagPushManager
import com.v.base.VBBlankViewModel
import com.v.base.VBFragment
import com.v.log.util.logI

class LoginAutoFragment: VBFragment<LFragmentLoginAutoBinding, VBBlankViewModel>(), View.OnClickListener {

    /**
     * Host callback for leaving this page; if it is null, failures and the other-number link leave
     * the user with no switch.
     */
    var loginListener: LoginListener? = null

    override fun initData() {
        mDataBinding.v = this
        initJVerify()
    }

    override fun createObserver() {

    }

    override fun viewModelSyn(): Boolean {
        return true
    }

    /**
     * The UI config is set on the SDK before loginAuth is called, so the auth page that loginAuth
     * opens uses it.
     */
    private fun initJVerify() {
        PreferenceManager.getInstance().userPreferences.saveUserHealth(true)
        val mLoginTv = TextView(CommonApp.instance)
        mLoginTv.text = "登录"
        mLoginTv.setTextColor(Color.WHITE)
        val loginTvParams = LinearLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Layout params take pixels, so the dp offsets go through DisplayUtil.dp2px first.
        loginTvParams.leftMargin = DisplayUtil.dp2px(32f)
        loginTvParams.topMargin = DisplayUtil.dp2px(78f)
        mLoginTv.textSize = 28f
        mLoginTv.layoutParams = loginTvParams

        val mOtherMobile = TextView(CommonApp.instance)
        val layoutParams2 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Placed 527 dp from the top and centered horizontally; CENTER_HORIZONTAL only takes
        // effect inside a RelativeLayout parent.
        layoutParams2.topMargin = DisplayUtil.dp2px(527f)
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mOtherMobile.text = "使用其他手机号码登录"
        //加入图标
        val dra = resources.getDrawable(R.mipmap.l_icon_check_off)
        // setCompoundDrawables does not size the drawable itself, so its bounds are set to its
        // minimum size first; with empty bounds it would draw nothing.
        dra.setBounds(0, 0, dra.minimumWidth, dra.minimumHeight)
        mOtherMobile.setCompoundDrawables(null, null, dra, null)
        val s = "#16D2E3"
        mOtherMobile.setTextColor(Color.parseColor(s))
        mOtherMobile.textSize = 14f
        mOtherMobile.layoutParams = layoutParams2

        // Two agreements, each with a display name and a URL from AppConstant; the list order is
        // the order they are passed to the auth page.
        val privacyList = mutableListOf<PrivacyBean>()
        privacyList.add(PrivacyBean("用户协议", AppConstant.URL_AGREEMENT, "和"))
        privacyList.add(PrivacyBean("隐私协议", AppConstant.URL_CLAUSE, "、"))

        //配置授权页面
        JVerificationInterface.setCustomUIWithConfig(
            JVerifyUIConfig.Builder()
                .setAuthBGVideoPath("https://static.login-video.example/login/login.mp4", null)
                .setNavReturnBtnHidden(true)
                .setLogoHidden(true)
                .setLogBtnTextSize(16)
                .setNumberSize(30)
                .setNumberColor(Color.WHITE)
                .setLogBtnOffsetY(380)
                .setLogBtnHeight(45)
                .setLogBtnImgPath("shape25_blue_51")
                .setNumFieldOffsetY(215)
                .setSloganOffsetY(260)
                .setPrivacyOffsetY(36)
                .setPrivacyOffsetX(36)
                .enableHintToast(
                    true,
                    Toast.makeText(mContext, "请先同意《用户协议》和《隐私协议》", Toast.LENGTH_SHORT)
                )
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyNameAndUrlBeanList(privacyList)
                .setAppPrivacyColor(Color.WHITE, Color.parseColor("#16D2E3"))
                .setPrivacyTextSize(12)
                .setCheckedImgPath("icon_choose")
                .setUncheckedImgPath("icon_unselected")
                .setPrivacyCheckboxSize(24)
                .setSloganTextColor(Color.WHITE)
                .setSloganTextSize(12)
                .addCustomView(mLoginTv, false, null)
                .addCustomView(mOtherMobile, false, object : JVerifyUIClickCallback {
                    // Asks the host to switch to code login, then explicitly closes the SDK auth
                    // page, because this click does not go through loginAuth's result callback.
                    override fun onClicked(context: Context?, p1: View?) {
                        loginListener?.switchLoginCode()
                        JVerificationInterface.dismissLoginAuthActivity()
                    }
                })
                .setNavTransparent(true)
                .setNavHidden(true)
                .setStatusBarTransparent(true)
                .build()
        )

        // isAutoFinish is set and the timeout is 5 * 1000 = 5000; page events reach the listener
        // below but are ignored.
        val loginSettings = LoginSettings()
        loginSettings.isAutoFinish = true
        loginSettings.timeout = 5 * 1000
        loginSettings.authPageEventListener = object : AuthPageEventListener() {
            override fun onEvent(cmd: Int, msg: String) {
            }
        }

        // The result is logged and tracked for every code before any branching.
        JVerificationInterface.loginAuth(mContext, loginSettings) { code, _, _, operatorReturn ->
            "code:$code    operatorReturn:$operatorReturn".logI("LoginAutoActivity")

            DataTagPushManager.instance.click("btn_login_click_login")
            // Only 6000 counts as success. For example, 6000 does nothing more, 6002 switches to
            // code login without a toast, and any other code such as 6001 shows the toast and then
            // switches.
            if (code != 6000) {//失败
                if(code!=6002){
                    "无法获取信息，请使用其他方式登录!".toast()
                }
                loginListener?.switchLoginCode()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }
}

/*
 * Runs the one-tap phone-number login screen. On start it clears the stored token, the local
 * database, tracking tags and device state, and shows a privacy dialog if the user has not yet
 * accepted. It then builds and opens the JVerification authorization page with custom views. A
 * successful one-tap result gives a token, which getLoginData exchanges with the backend for an
 * account. The WeChat icon on that page sends an auth request; the reply arrives through EventBus
 * in WXEntryBlack, goes to the presenter, and comes back in onSucceed. Every path that cannot log
 * in opens LoginManualActivity and finishes, and the isWxLogin and agreement flags link the SDK
 * callbacks to the click handlers.
 */
package uni.UNIE7FC6F0.view.logo;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.cc.control.BluetoothManager;
import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.IntegerEvent;
import com.evvevik.common.greendao.GreenDaoHelper;
import com.evvevik.common.interfaces.DialogOnclickListener;
import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.link.AppLinkConstant;
import com.evvevik.common.link.AppLinkMangerKt;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.utils.FlutterUtils;
import com.evvevik.common.utils.MMKVExtKt;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.track.DataTagPushManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.v.log.util.LogExtKt;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.AutoBean;
import uni.UNIE7FC6F0.bean.NewWxEntityBean;
import uni.UNIE7FC6F0.dialog.DialogLogin;
import uni.UNIE7FC6F0.listener.AppLinkListener;
import uni.UNIE7FC6F0.mvp.persenter.LoginPresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.utils.SdkInitManager;
import uni.UNIE7FC6F0.view.main.MainActivity;

public class LoginAutoActivity extends BaseActivity<LoginPresenter> implements DialogOnclickListener, BaseView<BaseResponse>, CustomAdapt {

    /**
     * Read from the "isAuto" intent extra, defaulting to true; when true, a failed one-tap result
     * moves to manual login without the error toast.
     */
    private Boolean isAuto = true;
    private IUserPreferences preferences;
    /**
     * Created only when the privacy agreement has not been accepted; Affirm and onDestroy dismiss
     * it.
     */
    private DialogLogin dialogLogin;

    /**
     * Created in initUi before auth() opens the page, because wxLoginCallback reads it on click.
     */
    private IWXAPI api;

    /**
     * Holds the auto-login request subscription so onDestroy can stop a pending response from
     * reaching a destroyed screen.
     */
    private Disposable disposable;

    /**
     * Set when a WeChat auth request is sent and cleared when WeChat replies without success. While
     * set, the one-key callback stays muted.
     */
    private boolean isWxLogin = false;

    @Override
    protected int setContentView() {
        return R.layout.activity_login_auto;
    }

    @Override
    protected void initUi(View view) {

        // The previous session's tags, token and database are cleared before auth() runs, so a
        // token saved by a later successful login is not wiped.
        DataTagPushManager.Companion.getInstance().clear();
        PreferenceManager.getInstance().getUserPreferences().removeToken();
        GreenDaoHelper.Companion.getInstance().clearAllSQL();

        // Extras may be absent, in which case isAuto keeps its default of true.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isAuto = bundle.getBoolean("isAuto", true);
        }

        StatusBarUtil.setAll(getWindow());
        loadResult(true);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        preferences = PreferenceManager.getInstance().getUserPreferences();
        // The dialog reports back through Cancel and Affirm; auth() below still runs while the
        // dialog is showing.
        if (!preferences.getAgreePrivacyAgreement()) {
            dialogLogin = new DialogLogin(this, this);
            dialogLogin.show();
        }
        MMKVExtKt.mmkvSetScaleId("");
        BluetoothManager.INSTANCE.disConnectMap();
        CommonApp.mCommonViewModel.getDeviceLastBean().setValue(new ArrayList<>());
        MMKVExtKt.mmkvSet("MMKV_ADVERTISE_DATA", "");
        auto();
    }

    @Override
    protected void setOnClick(View view) {
    }

    /**
     * 一键登录方式  [极光方式]
     */
    public void auto() {
        PreferenceManager.getInstance().getUserPreferences().saveUserHealth(true);

        // Each custom view uses the application context, and dp2px turns design sizes such as 32
        // dp into pixels for the current screen.
        TextView mLoginTv = new TextView(CommonApp.instance);
        mLoginTv.setText("登录");
        mLoginTv.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        loginParams.leftMargin = DisplayUtil.dp2px(32);
        loginParams.topMargin = DisplayUtil.dp2px(78);
        mLoginTv.setTextSize(28);
        mLoginTv.setLayoutParams(loginParams);


        View mLoginLine = new View(CommonApp.instance);
        mLoginLine.setBackgroundColor(Color.parseColor("#B3212C3B"));
        mLoginLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        // Link to manual phone login, centred horizontally 527 dp from the top; its clicks go to
        // phoneLoginClick.
        RelativeLayout.LayoutParams otherLoginParambs = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView mPhoneLogin = new TextView(CommonApp.instance);
        otherLoginParambs.topMargin = DisplayUtil.dp2px(527);
        otherLoginParambs.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mPhoneLogin.setText("使用其他手机号码登录");
        Drawable drawable = getResources().getDrawable(R.mipmap.l_icon_arrow_blue);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mPhoneLogin.setCompoundDrawables(null, null, drawable, null);
        mPhoneLogin.setTextColor(Color.parseColor("#16D2E3"));
        mPhoneLogin.setTextSize(14);
        mPhoneLogin.setLayoutParams(otherLoginParambs);

        // Centred row made of a 50 dp white line, the label, and a second line, placed 655 dp from
        // the top.
        LinearLayout mOtherLoginMethod = new LinearLayout(CommonApp.instance);
        LinearLayout.LayoutParams methodParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mOtherLoginMethod.setGravity(Gravity.CENTER);
        methodParams.topMargin = DisplayUtil.dp2px(655);
        mOtherLoginMethod.setLayoutParams(methodParams);

        TextView mFieldLine1 = new TextView(CommonApp.instance);
        mFieldLine1.setHeight(DisplayUtil.dp2px(1));
        mFieldLine1.setWidth(DisplayUtil.dp2px(50));
        mFieldLine1.setBackgroundColor(Color.WHITE);

        TextView mFieldLine2 = new TextView(CommonApp.instance);
        mFieldLine2.setHeight(DisplayUtil.dp2px(1));
        mFieldLine2.setBackgroundColor(Color.WHITE);
        mFieldLine2.setWidth(DisplayUtil.dp2px(50));

        TextView mOtherFiled = new TextView(CommonApp.instance);
        mOtherFiled.setPadding(DisplayUtil.dp2px(16), 0, DisplayUtil.dp2px(16), 0);
        mOtherFiled.setTextSize(12);
        mOtherFiled.setText("其他登录方式");
        mOtherFiled.setTextColor(Color.WHITE);

        mOtherLoginMethod.addView(mFieldLine1);
        mOtherLoginMethod.addView(mOtherFiled);
        mOtherLoginMethod.addView(mFieldLine2);


        // WeChat icon, at most 42 dp square and centred 710 dp from the top; its clicks go to
        // wxLoginCallback.
        ImageView mWechatImg = new ImageView(CommonApp.instance);
        mWechatImg.setMaxWidth(DisplayUtil.dp2px(42));
        mWechatImg.setMaxHeight(DisplayUtil.dp2px(42));
        mWechatImg.setImageResource(R.mipmap.icon_wechat_green);
        RelativeLayout.LayoutParams mWeChatParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mWeChatParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mWeChatParams.topMargin = DisplayUtil.dp2px(710);
        mWechatImg.setLayoutParams(mWeChatParams);

        // Two agreement entries, each with a title, its URL and a joining string shown on the
        // privacy line.
        List<PrivacyBean> listPrivacy = new ArrayList<>();
        listPrivacy.add(new PrivacyBean("用户协议", AppConstant.INSTANCE.getURL_AGREEMENT(), "和"));
        listPrivacy.add(new PrivacyBean("隐私协议", AppConstant.INSTANCE.getURL_CLAUSE(), "、"));

        // 自定义授权页
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setAuthBGVideoPath("android.resource://" + getPackageName() + "/2131886084", null)
                .setAuthBGImgPath("login_bg")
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
                .enableHintToast(true, Toast.makeText(MyApplication.instance, R.string.protocol_hint, Toast.LENGTH_SHORT))
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyNameAndUrlBeanList(listPrivacy)
                .setAppPrivacyColor(Color.WHITE, Color.parseColor("#16D2E3"))
                .setPrivacyTextSize(12)
                .setCheckedImgPath("icon_choose")
                .setUncheckedImgPath("icon_unselected")
                .setPrivacyCheckboxSize(24)
                .setSloganTextColor(Color.WHITE)
                .setSloganTextSize(12)
                .addCustomView(mLoginTv, false, null)
                .addCustomView(mOtherLoginMethod, false, null)
                .addCustomView(mWechatImg, false, wxLoginCallback)
                .addCustomView(mPhoneLogin, false, phoneLoginClick)
                .setNavTransparent(true).setNavHidden(true)
                .build();
        // The config must be installed before loginAuth so the page opens with these views and
        // callbacks.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);

        LoginSettings loginSettings = new LoginSettings();
        //自定义授权
        loginSettings.setAutoFinish(true);
        // The timeout is in milliseconds: 5 * 1000 gives five seconds.
        loginSettings.setTimeout(5 * 1000);
        // Keeps the agreement flag that wxLoginCallback checks: event code 6 sets it, 7 clears it,
        // and any other code leaves it unchanged.
        loginSettings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {

                if (cmd == 6) {
                    agreement = true;
                } else if (cmd == 7) {
                    agreement = false;
                }
            }
        });

        //一键登录核心代码
        JVerificationInterface.loginAuth(this, loginSettings, new cn.jiguang.verifysdk.api.VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator, JSONObject operatorReturn) {
                // Results are ignored while a WeChat request is pending, so a one-tap result
                // arriving then does not redirect or finish the screen.
                if (!isWxLogin) {
                    LogExtKt.logI("code:" + code + "    operatorReturn:" + operatorReturn.toString(), "LoginAutoActivity");
                    DataTagPushManager.Companion.getInstance().click("btn_login_click_login");
                    // Only code 6000 counts as success; content is then the login token sent to
                    // the backend.
                    if (6000 == code) {
                        getLoginData(content);
                    } else {
                        //未获取到信息或者点击切换其他方式
                        if (isAuto || code == 6002) {
                        } else {
                            CommonContextUtilsKt.toast("无法获取信息，请使用其他方式登录!");
                        }
                        setIntent(LoginManualActivity.class);
                        JVerificationInterface.dismissLoginAuthActivity();
                        finish();
                    }
                }
            }
        });

        // If the SDK failed to initialise or this device cannot use one-tap login, the screen goes
        // straight to manual login.
        boolean verifyJVStatus = JVerificationInterface.isInitSuccess();
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(this);
        LogExtKt.logI("一键登录初始化:" + verifyJVStatus + "   是否支持一键登录:" + verifyEnable, "LoginAutoActivity");
        if (!verifyJVStatus || !verifyEnable) {
            setIntent(LoginManualActivity.class);
            JVerificationInterface.dismissLoginAuthActivity();
            finish();
        }
    }

    /**
     * Opens manual login for result with request code 510, then closes both the authorization page
     * and this screen.
     */
    public JVerifyUIClickCallback phoneLoginClick = (context, view) -> {
        setIntentResult(LoginManualActivity.class, 510);
        JVerificationInterface.dismissLoginAuthActivity();
        finish();
    };

    /**
     * Starts false, so the WeChat icon only shows the agreement hint until the page reports event
     * code 6.
     */
    private boolean agreement = false;
    public JVerifyUIClickCallback wxLoginCallback = (context, view) -> {
        if (!agreement) {
            CommonContextUtilsKt.toast(getResources().getString(R.string.protocol_hint));
            return;
        }
        // isWxLogin is set before the request is sent, so the one-tap callback stays muted from
        // that point on.
        if (api.isWXAppInstalled()) {
            isWxLogin = true;
            final SendAuth.Req req = new SendAuth.Req();
            // Requests user-info scope; WeChat returns the state string unchanged in its response.
            req.scope = "snsapi_userinfo";
            req.state = "yd";
            api.sendReq(req);
        } else {
            CommonContextUtilsKt.toast("请先安装微信");
        }
    };

    //销毁方法
    @Override
    protected void onDestroy() {
        // Disposing here stops the auto-login observer from running its navigation after the
        // activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (dialogLogin != null && dialogLogin.isShowing()) {
            dialogLogin.dismiss();
        }
        phoneLoginClick = null;
        wxLoginCallback = null;
        super.onDestroy();
    }

    //不同意登陆协议处理
    @Override
    public void Cancel() {
        // Declining the privacy agreement closes the login screen.
        finish();
    }

    //同意登陆协议处理
    @Override
    public void Affirm() {
        // Saves the acceptance and initialises the SDKs that depend on it; if any step throws, the
        // dialog is still dismissed when it exists.
        try {
            dialogLogin.dismiss();
            preferences.setAgreePrivacyAgreement(true);
            SdkInitManager.init(getApplicationContext());
        } catch (Exception e) {
            if (dialogLogin != null) {
                dialogLogin.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Exchanges the one-tap token for an account; login is 2 on a tablet and 1 otherwise, and
     * terminal is always 1.
     */
    public void getLoginData(String mLoginToken) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("loginToken", mLoginToken);
        params.put("login", CommonContextUtilsKt.isTablet(MyApplication.instance) ? 2 : 1);
        params.put("terminal", 1);
        params.put("version", Utils.getVerName(this));
        params.put("env", AppConstant.INSTANCE.getNetEnv());

        IUserPreferences finalMUserPreferences = PreferenceManager.getInstance().getUserPreferences();

        // switchThread sets the threads the request and callbacks run on; subscribeWith returns
        // the observer, which is kept as the Disposable.
        disposable = ApiEngine.getInstance().getApiService().AutoLogin(params)
                .compose(RxSchedulers.<BaseResponse<AutoBean>>switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<AutoBean>>() {

                    @Override
                    protected void onSuccess(BaseResponse<AutoBean> baseResponse) {
                        // Status 200 means login succeeded: the login is recorded when a presenter
                        // exists, and the token, account id and nickname are saved.
                        if (baseResponse.getStatus() == 200) {
                            if (presenter != null)
                                presenter.loginRecord(MyApplication.instance);
                            finalMUserPreferences.saveUserToken(baseResponse.getData().getToken());
                            finalMUserPreferences.saveUserId(baseResponse.getData().getAccountId());
                            finalMUserPreferences.saveNickName(baseResponse.getData().getNickname());

                            // All sticky events are removed first, so screens that subscribe later
                            // see only this IntegerEvent(1).
                            EventBus.getDefault().removeAllStickyEvents();
                            EventBus.getDefault().postSticky(new IntegerEvent(1));

                            // For a new user, once the presenter's link lookup succeeds, the
                            // login-success link is handled with a callback that starts the
                            // Flutter user flow; this branch does not finish the activity itself.
                            if (baseResponse.getData().getIsNewUser() == 1) {
                                presenter.getLink(new AppLinkListener() {
                                    @Override
                                    public void onSuccess() {
                                        AppLinkMangerKt.linkDispose(AppLinkConstant.LinkLoginActivity.Companion.getLOGIN_SUCCESS(), LoginAutoActivity.this, null, null, null, new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                FlutterUtils.INSTANCE.startUserPipe(LoginAutoActivity.this);
                                                return null;
                                            }
                                        });
                                    }
                                });
                            } else {
                                setIntent(MainActivity.class);
                                finish();
                            }
                        } else {
                            // Any other status shows a toast and opens manual login with the "909"
                            // extra.
                            CommonContextUtilsKt.toast("登录失败,请选择手动登录");
                            setIntent(LoginManualActivity.class, "909");
                            finish();
                        }
                        // Runs after every branch above, so the authorization page closes whatever
                        // the status.
                        JVerificationInterface.dismissLoginAuthActivity();
                    }

                    @Override
                    protected void onFailure(String e) {
                        // Network or parsing failure follows the same path as a non-200 status.
                        CommonContextUtilsKt.toast("登录失败,请选择手动登录");
                        setIntent(LoginManualActivity.class, "909");
                        JVerificationInterface.dismissLoginAuthActivity();
                        finish();
                    }
                });
    }


    /**
     * AutoSize scales this screen to a design height of 812 dp, since isBaseOnWidth returns false.
     */
    @Override
    public float getSizeInDp() {
        return 812;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected LoginPresenter onCreatePresenter() {
        return new LoginPresenter(this);
    }

    //EventBus回调方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXEntryBlack(SendAuth.Resp resp) {
        // A null reply only shows a failure toast and leaves isWxLogin unchanged.
        if (resp == null) {
            CommonContextUtilsKt.toast("登录失败~");
            return;
        }

        // Any result other than OK clears the flag, so the one-tap callback handles results again.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            isWxLogin = false;
        }
        switch (resp.errCode) {
            // On OK the presenter exchanges the reply and returns its result through onSucceed;
            // the loading dialog covers that wait.
            case BaseResp.ErrCode.ERR_OK:
                loadingDialog.show();
                presenter.WXLogin(resp);
                break;
            // Codes not listed here only clear the flag, with no toast.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                CommonContextUtilsKt.toast("授权取消~");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                CommonContextUtilsKt.toast("授权失败~");
                break;
        }
    }

    //接口返回回调方法
    @Override
    public void onSucceed(BaseResponse baseResponse) {
        // Models 14 and 16 carry an AutoBean; model 44 carries the WeChat user profile.
        if (baseResponse.getModel() == 14 || baseResponse.getModel() == 16) {
            AutoBean loginBean = (AutoBean) baseResponse.getData();

            // The token is saved only when present, while the account id and nickname are always
            // saved.
            if (loginBean.getToken() != null) {
                preferences.saveUserToken(loginBean.getToken());
            }
            preferences.saveUserId(loginBean.getAccountId());
            preferences.saveNickName(loginBean.getNickname());
            presenter.getDisclaimer();

            // The login is recorded unless the model is 14 and isOauth is 1; for example, model 16
            // with isOauth 1 is recorded, but model 14 with isOauth 1 is not.
            if (presenter != null && (baseResponse.getModel() != 14 || loginBean.getIsOauth() != 1))
                presenter.loginRecord(MyApplication.instance);

            // An isOauth of 1 sends the user to bind a phone number, passing the request id.
            if (loginBean.getIsOauth() == 1) {
                setIntent(BindPhoneActivity.class, loginBean.getRequestId());
                finish();
            } else {
                // New users go through the login-success link flow; existing users open
                // MainActivity with the request id and this screen finishes.
                if (loginBean.getIsNewUser() == 1) {
                    presenter.getLink(new AppLinkListener() {
                        @Override
                        public void onSuccess() {
                            AppLinkMangerKt.linkDispose(AppLinkConstant.LinkLoginActivity.Companion.getLOGIN_SUCCESS(), LoginAutoActivity.this, null, null, null, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    FlutterUtils.INSTANCE.startUserPipe(LoginAutoActivity.this);
                                    return null;
                                }
                            });
                        }
                    });
                } else {
                    setIntent(MainActivity.class, loginBean.getRequestId());
                    finish();
                }
            }

            // The authorization page is closed in every model 14 or 16 branch.
            JVerificationInterface.dismissLoginAuthActivity();

        } else if (baseResponse.getModel() == 44) {
            // For this model the response object itself is the NewWxEntityBean, and the openid is
            // stored before the backend call is made.
            NewWxEntityBean newWxEntityBean = (NewWxEntityBean) baseResponse;
            preferences.setWXOpenId(newWxEntityBean.getOpenid());

            HashMap<String, Object> params = new HashMap<>();

            // A WeChat sex of 2 is sent as 2, and any other value, including 0, is sent as 1.
            int male = 2;
            int femal = 1;
            int sex = newWxEntityBean.getSex();
            int type = femal;
            if (sex == male) {
                type = male;
            }
            params.put("unionId", newWxEntityBean.getUnionid());
            params.put("openid", newWxEntityBean.getOpenid());
            params.put("nickname", newWxEntityBean.getNickname());
            params.put("sex", type);
            params.put("avatar", newWxEntityBean.getHeadimgurl());
            params.put("isNewVersion", 1);//1 - 使用新版
            // type is 2 on a tablet and otherwise 1, the same value held by femal.
            params.put("type", CommonContextUtilsKt.isTablet(MyApplication.instance) ? 2 : femal);
            presenter.WechatLogin(params);
        }
    }

    /**
     * Errors reported through this view callback are ignored on this screen.
     */
    @Override
    public void onFail(String errMsg) {

    }
}

/*
 * Drives a sign-in screen where a user logs in either with a phone number plus SMS code or through
 * WeChat authorization, over a looping background video. On creation it clears leftover session,
 * device and tracking state, asks for privacy consent if none is stored, and wires the inputs, the
 * area-code dropdown and the agreement checkbox. Button clicks build parameter maps and hand them
 * to LoginPresenter; every server reply comes back through onSucceed or onFail, where the response
 * model number decides whether to start the code countdown, continue the WeChat exchange, or store
 * the token and navigate on. WeChat's own authorization result arrives separately as an EventBus
 * event and feeds back into the presenter.
 */
package uni.UNIE7FC6F0.view.logo;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.cc.control.BluetoothManager;
import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.IntegerEvent;
import com.evvevik.common.bean.WebBean;
import com.evvevik.common.dialog.HintDialog;
import com.evvevik.common.greendao.GreenDaoHelper;
import com.evvevik.common.interfaces.DialogOnclickListener;
import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.link.AppLinkConstant;
import com.evvevik.common.link.AppLinkMangerKt;
import com.evvevik.common.utils.BluetoothManagerUtils;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.utils.FlutterUtils;
import com.evvevik.common.utils.MMKVExtKt;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.SpanUtils;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.login.bean.AreaBean;
import com.evvevik.login.dialog.UserAreaCodeSelectDialog;
import com.evvevik.track.DataTagPushManager;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.AutoBean;
import uni.UNIE7FC6F0.bean.NewWxEntityBean;
import uni.UNIE7FC6F0.dialog.DialogLogin;
import uni.UNIE7FC6F0.listener.AppLinkListener;
import uni.UNIE7FC6F0.mvp.persenter.LoginPresenter;
import uni.UNIE7FC6F0.utils.SdkInitManager;
import uni.UNIE7FC6F0.view.main.MainActivity;
import uni.UNIE7FC6F0.view.user.set.ShakeActivity;
import uni.UNIE7FC6F0.views.LoginVideoView;

public class LoginManualActivity extends BaseActivity<LoginPresenter> implements BaseView<BaseResponse> {

    private DialogLogin dialogLogin;

    /**
     * Holds the "param" intent extra; when it is non-empty the one-tap auth button only shows a
     * toast instead of opening LoginAutoActivity.
     */
    private String LoginAutoFail;

    @BindView(R.id.tv_86)
    TextView tv86;
    /**
     * Dropdown for choosing the dialing prefix; its selection becomes the text of tv86, which
     * getCode and checkLogin read back.
     */
    private UserAreaCodeSelectDialog mUserAreaCodeSelectDialog;


    /**
     * Makes the first bracketed title in the checkbox text a link that opens the user agreement
     * page in the in-app web view, drawn in the accent colour without an underline.
     */
    private ClickableSpan agreementSpan = new ClickableSpan() {

        @Override
        public void onClick(@NonNull View widget) {
            WebBean webBean = new WebBean(AppConstant.INSTANCE.getURL_AGREEMENT(), true);
            new RouterConstant.AWebViewActivity().go(LoginManualActivity.this, webBean);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xFF17D2E3);
            ds.setUnderlineText(false);
        }
    };
    /**
     * Same as agreementSpan but opens the privacy clause page; it is attached to the second
     * bracketed title.
     */
    private ClickableSpan clauseSpan = new ClickableSpan() {

        @Override
        public void onClick(@NonNull View widget) {
            WebBean webBean = new WebBean(AppConstant.INSTANCE.getURL_CLAUSE(), true);
            new RouterConstant.AWebViewActivity().go(LoginManualActivity.this, webBean);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xFF17D2E3);
            ds.setUnderlineText(false);
        }
    };
    /**
     * Time in milliseconds of the last accepted get-code request, used by getCode to drop taps
     * that come less than a second apart.
     */
    private long lastGetCodeClickTime;

    @BindView(R.id.edit_clear_iv)
    ImageView edit_clear_iv;
    @BindView(R.id.login_code_et)
    EditText login_code_et;
    @BindView(R.id.login_get_code)
    TextView login_get_code;
    @BindView(R.id.login_phone_et)
    EditText login_phone_et;
    @BindView(R.id.cbLoginAgreement)
    CheckBox cbLoginAgreement;
    @BindView(R.id.login_enter_tv)
    TextView login_enter_tv;

    @BindView(R.id.login_wechat)
    ImageView login_wechat;

    @BindView(R.id.tvOauth)
    TextView tvOauth;

    @BindView(R.id.videoView)
    LoginVideoView videoView;

    @BindView(R.id.iv)
    ImageView iv;

    /**
     * Subscription of the running resend countdown; kept so onDestroy can stop it before the view
     * is gone.
     */
    private Disposable disposable;
    /**
     * WeChat SDK handle created in initUi; used to check that WeChat is installed and to send the
     * authorization request.
     */
    private IWXAPI api;
    /**
     * User preference store read for privacy consent and written with the WeChat open id, token,
     * user id and nickname after login.
     */
    private IUserPreferences preferences;

    @Override
    protected int setContentView() {
        // Applies the status bar styling before the base class inflates the returned layout.
        StatusBarUtil.setAll(getWindow(), true);
        return R.layout.activity_login_manual;
    }

    @Override
    protected void initUi(View view) {
        // Entering this screen resets state from any earlier session: tracking buffer, local
        // database, cached device list, IoT and Bluetooth connections, and two MMKV values.
        DataTagPushManager.Companion.getInstance().clear();
        GreenDaoHelper.Companion.getInstance().clearAllSQL();
        CommonApp.mCommonViewModel.getDeviceLastBean().setValue(new ArrayList<>());
        BluetoothManagerUtils.INSTANCE.closeIot();
        BluetoothManager.INSTANCE.disConnectMap();
        MMKVExtKt.mmkvSetScaleId("");
        MMKVExtKt.mmkvSet("MMKV_ADVERTISE_DATA", "");

        // A missing extra leaves this null, which TextUtils.isEmpty treats the same as an empty
        // string in the tvOauth branch.
        LoginAutoFail = getIntent().getStringExtra("param");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        rl_title.setVisibility(View.GONE);//设置隐藏

        // Both helpers run before the tv86 listener below, since that listener calls
        // mUserAreaCodeSelectDialog, which initAreaCode creates.
        loadResult(true);
        initAreaCode();
        tv86.setOnClickListener(v -> {
           // Highlights the prefix view while the dropdown is open; the dismiss and select
           // listeners in initAreaCode clear it again.
           tv86.setBackgroundResource(R.mipmap.login_area_bg);

            mUserAreaCodeSelectDialog.showAsDropDown(tv86);
        });

        preferences = PreferenceManager.getInstance().getUserPreferences();
        // Shows the consent dialog only until the user has agreed once; declining closes the
        // screen, agreeing stores the flag and initializes the SDKs.
        if (!preferences.getAgreePrivacyAgreement()) {
            dialogLogin = new DialogLogin(LoginManualActivity.this, new DialogOnclickListener() {
                @Override
                public void Cancel() {
                    LoginManualActivity.this.finish();
                }
                @Override
                public void Affirm() {
                    preferences.setAgreePrivacyAgreement(true);
                    SdkInitManager.init(getApplicationContext());
                }
            });
            dialogLogin.show();
        }
        // Result code 510 is set up front, so any way this activity closes reports it to the
        // caller.
        setResult(510);
        // The one-tap auth entry stays hidden unless SdkInitManager has turned autoLogin on.
        if (SdkInitManager.autoLogin) {
            tvOauth.setVisibility(View.VISIBLE);
        }

        Utils.setEditTextHintWithSize(login_code_et, login_code_et.getHint().toString(), 15);
        login_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
             // Recomputes the login button colour on every change to the code field.
             checkLogin();

            }
        });
        Utils.setEditTextHintWithSize(login_phone_et, login_phone_et.getHint().toString(), 15);
        login_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon uses INVISIBLE rather than GONE, so its space stays reserved
                // while the phone field is empty.
                edit_clear_iv.setVisibility(TextUtils.isEmpty(editable) ? View.INVISIBLE : View.VISIBLE);
                checkLogin();
            }
        });

        String agreementText = "请先阅读并同意某公司《用户协议》和《隐私协议》";
        final SpannableString ss = new SpannableString(agreementText);
        // Offsets are character indexes into agreementText: 10 up to 16 (exclusive) is the first
        // bracketed title and 17 to the end is the second, so changing the text means changing
        // these numbers.
        ss.setSpan(agreementSpan, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clauseSpan, 17, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cbLoginAgreement.setText(ss);
        // Without LinkMovementMethod the ClickableSpans would not get taps; the checkbox would
        // just toggle.
        cbLoginAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // All six views share one listener; the base class is expected to pass clicks on to
        // setOnClick.
        edit_clear_iv.setOnClickListener(this);
        login_get_code.setOnClickListener(this);
        login_enter_tv.setOnClickListener(this);
        login_wechat.setOnClickListener(this);
        tvOauth.setOnClickListener(this);
        iv.setOnClickListener(this);

        // Returning true marks the error as handled, so the player stops quietly instead of
        // reporting the failure any further.
        videoView.setOnErrorListener((mp, what, extra) -> {
            //视频播放错误会回调到这里
            videoView.stopPlayback();
            return true;
        });

    }

    /**
     * Builds the two fixed area-code entries, each a label and a "+" prefix, and connects the
     * dropdown so that choosing one writes its prefix into tv86 and closes it.
     */
    private void initAreaCode() {
        ArrayList<AreaBean> list = new ArrayList<>();
        AreaBean areaBean1 = new AreaBean("中国", "+86");
        list.add(areaBean1);
        AreaBean areaBean2 = new AreaBean("中国台湾", "+886");
        list.add(areaBean2);
        mUserAreaCodeSelectDialog = new UserAreaCodeSelectDialog(this);
        mUserAreaCodeSelectDialog.setData(list);
        mUserAreaCodeSelectDialog.setOnDismissListener(() ->{
            tv86.setBackgroundResource(0);

        });
        mUserAreaCodeSelectDialog.setClickListener(s -> {
            tv86.setText(s);
            mUserAreaCodeSelectDialog.dismiss();
            tv86.setBackgroundResource(0);
            // The listener is a Kotlin function returning Unit, so returning null satisfies it
            // from Java.
            return null;
        });

    }

    /**
     * Recolours the login button when the agreement box is toggled: the pale colour if either
     * field is empty or the box is now unchecked, the accent colour otherwise.
     */
    @OnCheckedChanged(R.id.cbLoginAgreement)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle is reported to tracking, including the one made by setChecked(true) in
        // showHintDialog.
        DataTagPushManager.Companion.getInstance().click("btn_login_agreement_click");
        if (TextUtils.isEmpty(login_code_et.getText()) || TextUtils.isEmpty(login_phone_et.getText()) || !isChecked) {
            Drawable mDra = new DrawableCreator.Builder().setCornersRadius(DisplayUtil.dp2px(25)).
                    setSolidColor(0xFFA7DAED)
                    .build();
            login_enter_tv.setBackgroundDrawable(mDra);
        } else {
            Drawable mDra = new DrawableCreator.Builder().setCornersRadius(DisplayUtil.dp2px(25)).
                    setSolidColor(0xFF17D2E3)
                    .build();
            login_enter_tv.setBackgroundDrawable(mDra);
        }
    }

    /**
     * Sends the phone number, environment code and area code to the presenter so an SMS code can
     * be requested; success comes back as model 13 in onSucceed.
     */
    public void getCode() {
        long l = System.currentTimeMillis();
        // Throttle: a second tap within 1000 ms is ignored, e.g. taps at t=5000 and t=5600 send
        // only the first.
        if (l - lastGetCodeClickTime < 1000) {
            return;
        }
        lastGetCodeClickTime = l;
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", login_phone_et.getText().toString());
        map.put("env", CommonApp.instance.getEnvCode());
        String s = tv86.getText().toString().trim();
        // The server gets the prefix without its plus sign, e.g. "+886" is sent as "886".
        String code = s.replace("+", "");
        map.put("areaCode", code);
        presenter.getCode(map);

    }

    /**
     * Sends phone, SMS code and device details for a code login; the loading dialog shown here is
     * closed by onSucceed or onFail.
     */
    public void Login() {
        loadingDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", login_phone_et.getText().toString());
        map.put("code", login_code_et.getText().toString());
        // The "login" field is 1 on phones and 2 on tablets.
        int type = 1;
        if (CommonContextUtilsKt.isTablet(MyApplication.instance)) {
            type = 2;
        }
        map.put("login", type);
        map.put("terminal", 1);
        map.put("version", Utils.getVerName(LoginManualActivity.this));
        map.put("env", AppConstant.INSTANCE.getNetEnv());
        presenter.getCodeLogin(map);
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.edit_clear_iv:
                login_phone_et.setText("");
                break;
            case R.id.login_get_code:
                // The phone field only has to be non-empty here; its length is checked only when
                // logging in.
                if (TextUtils.isEmpty(login_phone_et.getText())) {
                    CommonContextUtilsKt.toast(getResources().getString(R.string.phone_hint));
                    return;
                }
                DataTagPushManager.Companion.getInstance().click("btn_login_code_login");
                getCode();
                break;
            case R.id.login_enter_tv:
                // checkLogin also repaints the button, so a rejected tap leaves it in the pale
                // state.
                if (!checkLogin()){
                    return;
                }
                // An unchecked agreement opens the consent dialog with status 0, which on
                // agreement ticks the box and clicks this button again.
                if (!cbLoginAgreement.isChecked()) {
                    showHintDialog(0);
                    return;
                }
                DataTagPushManager.Companion.getInstance().click("btn_login");
                Login();
                break;
            case R.id.login_wechat:
                HashMap map = new HashMap<>();
                map.put("control_result", "微信");
                DataTagPushManager.Companion.getInstance().click("btn_other_login", map);
                // The WeChat tap is tracked before the agreement check, so it is recorded even
                // when the consent dialog interrupts it.
                if (!cbLoginAgreement.isChecked()) {
                    showHintDialog(1);
                    return;
                }
                if (api.isWXAppInstalled()) {
                    // Only starts the WeChat authorization; the result arrives later in
                    // WXEntryBlack.
                    Login(44);
                } else {
                    CommonContextUtilsKt.toast( "请先安装微信");
                }
                break;
            case R.id.tvOauth:
                // One-tap auth is offered only when no failure param was passed in; it then
                // reopens LoginAutoActivity with isAuto false and closes this screen.
                if (TextUtils.isEmpty(LoginAutoFail)) {
                    DataTagPushManager.Companion.getInstance().click("btn_login_clickTo_login");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAuto", false);
                    setIntent(LoginAutoActivity.class, bundle);
                    finish();
                } else {
                    CommonContextUtilsKt.toast("无法获取信息，请使用其他方式登录!");
                }
                break;
            case R.id.iv:
                // The image opens the shake screen only in debug builds; elsewhere the tap does
                // nothing.
                if (MyApplication.isDebug(this)) {
                    setIntent(ShakeActivity.class);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onFail(String message) {
        // The loading dialog is shown only for some requests, so it is closed only when it is
        // actually up.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        CommonContextUtilsKt.toast(message);
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        // Any non-200 status shows the server message; a 200 whose model matches no case below
        // does nothing.
        if (baseResponse.getStatus() == 200) {
            switch (baseResponse.getModel()) {
                case 44:
                    // Model 44 is the reply to presenter.WXLogin; its WeChat profile fields are
                    // repackaged and sent on to presenter.WechatLogin, whose reply again comes
                    // back here.
                    NewWxEntityBean bean = (NewWxEntityBean) baseResponse;
                    preferences.setWXOpenId(bean.getOpenid());
                    HashMap<String, Object> parms = new HashMap<>();
                    int sex = bean.getSex();
                    parms.put("unionId", bean.getUnionid());
                    parms.put("openid", bean.getOpenid());
                    parms.put("nickname", bean.getNickname());
                    // Only a sex value of 2 is kept; anything else, such as 0, is sent as 1.
                    parms.put("sex", sex == 2 ? 2 : 1);
                    parms.put("avatar", bean.getHeadimgurl());
                    parms.put("isNewVersion", 1);
                    int type = 1;
                    if (CommonContextUtilsKt.isTablet(MyApplication.instance)) {
                        type = 2;
                    }
                    parms.put("type", type);
                    presenter.WechatLogin(parms);
                    break;
                case 13:
                    // Model 13 follows getCode: the button is greyed and the 59-second resend
                    // countdown begins.
                    login_get_code.setTextColor(0xFF818599);
                    downTime();
                    break;
                case 16:
                case 14:
                    // Models 14 and 16 both carry an AutoBean, whose token, account id and
                    // nickname are saved before any navigation.
                    AutoBean autoBean = (AutoBean) baseResponse.getData();
                    preferences.saveUserToken(autoBean.getToken());
                    preferences.saveUserId(autoBean.getAccountId());
                    preferences.saveNickName(autoBean.getNickname());
                    presenter.getDisclaimer();
                    // The login record is sent in every case except model 14 with isOauth equal to
                    // 1; e.g. model 16 with isOauth 1 still records it.
                    if (presenter != null && (baseResponse.getModel() != 14 || autoBean.getIsOauth() != 1)) {
                        presenter.loginRecord(MyApplication.instance);
                    }
                    // Clearing every sticky event first means later subscribers see just this
                    // IntegerEvent(1) and no stale sticky event from earlier.
                    EventBus.getDefault().removeAllStickyEvents();
                    EventBus.getDefault().postSticky(new IntegerEvent(1));

                    // Next screen: isOauth 1 goes to phone binding, otherwise a new user goes
                    // through the link step, and everyone else goes to MainActivity.
                    if (autoBean.getIsOauth() == 1) {
                        setIntent(BindPhoneActivity.class, autoBean.getRequestId());
                        finish();
                    } else if (autoBean.getIsNewUser() == 1) {
                        // For new users nothing navigates until the link request succeeds; then
                        // the login-success link is dispatched, and its callback starts the
                        // Flutter user pipe.
                        presenter.getLink(new AppLinkListener() {
                            @Override
                            public void onSuccess() {
                                AppLinkMangerKt.linkDispose(
                                        AppLinkConstant.LinkLoginActivity.Companion.getLOGIN_SUCCESS(),
                                        LoginManualActivity.this,
                                        null,
                                        null,
                                        null,
                                        () -> {
                                            FlutterUtils.INSTANCE.startUserPipe(LoginManualActivity.this);
                                            return null;
                                        });
                            }
                        });


                    } else {
                        setIntent(MainActivity.class, autoBean.getRequestId());
                        finish();
                    }
                    break;
            }
        } else {
            CommonContextUtilsKt.toast(baseResponse.getMessage());
        }
    }

    /**
     * Disables the get-code button and counts down once per second on the main thread, restoring
     * the button when the count ends.
     */
    public void downTime() {
        login_get_code.setClickable(false);
        // intervalRange(0, 59, ...) emits 0 through 58 with no initial delay, so the label goes
        // 59, 58, ... down to 1, and completion comes about 58 seconds after the start.
        disposable = Flowable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // The null checks guard ticks that land after the views are no longer usable;
                    // onDestroy also disposes the subscription.
                    if (login_get_code != null) {
                        login_get_code.setText(getString(R.string.code_remain_time, (59 - aLong)));
                    }
                })
                .doOnComplete(() -> {
                    if (login_get_code != null) {
                        login_get_code.setText(R.string.regain_code);
                        login_get_code.setClickable(true);
                    }
                })
                .subscribe();
    }

    /**
     * Only type 44 does anything: it sends a WeChat authorization request asking for the user-info
     * scope, with a fixed state string.
     */
    public void Login(int type) {
        if (type == 44) {
            // 发送登录到微信
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "yd";
            api.sendReq(req);
        }
    }

    @Override
    protected LoginPresenter onCreatePresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Receives the WeChat authorization result over EventBus on the main thread; only ERR_OK goes
     * on to presenter.WXLogin, whose reply arrives as model 44.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXEntryBlack(SendAuth.Resp resp) {
        // A null result is handled as a failed login, with a toast and no request.
        if (resp == null) {
            CommonContextUtilsKt.toast( "登录失败~");
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                CommonContextUtilsKt.toast( "授权失败~");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                CommonContextUtilsKt.toast( "授权取消~");
                break;
            case BaseResp.ErrCode.ERR_OK: //成功
                loadingDialog.show();
                presenter.WXLogin(resp);
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The two link spans hold a reference to this activity, so they are dropped when the
        // window detaches.
        agreementSpan = null;
        clauseSpan = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps its callbacks from touching this screen after it is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (videoView != null) {
            videoView.clearVideoView(fl_main);
        }
        // Dismissing a dialog still showing when the activity goes away keeps its window from
        // outliving the activity.
        if (dialogLogin != null && dialogLogin.isShowing()) {
            dialogLogin.dismiss();
        }
    }

    @Override
    protected void onPause() {
        // Video playback and the shake listener are paused and unregistered here, and restarted
        // and registered again in onResume.
        super.onPause();
        videoView.pause();
        ShakeActivity.unRegisterShake();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
        ShakeActivity.registerShake(this);
    }

    /**
     * 未勾选协议时弹出确认框
     *
     * @param status 0（手机号登录） 1（微信登录）
     */
    private void showHintDialog(int status) {
        // When the user agrees, the dialog ticks the checkbox and replays the original tap via
        // performClick, which now passes the agreement check.
        HintDialog dialog = new HintDialog(this);
        SpanUtils.with(dialog.getDataBinding().tvContent)
                .append("《用户协议》")
                .setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#16D2E3"));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        WebBean web = new WebBean(AppConstant.INSTANCE.getURL_AGREEMENT(), true);
                        new RouterConstant.AWebViewActivity().go(LoginManualActivity.this, web);

                    }
                })
                .append("和")
                .setForegroundColor(Color.parseColor("#363A44"))
                .append("《隐私协议》")
                .setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#16D2E3"));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        WebBean web = new WebBean(AppConstant.INSTANCE.getURL_CLAUSE(), true);
                        new RouterConstant.AWebViewActivity().go(LoginManualActivity.this, web);
                    }

                }).create();

        dialog.getDataBinding().tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        dialog.setTitle("请先阅读并同意")
                .setButtonText("不同意", "同意并继续")
                .setClickListener(new Function2<HintDialog, Integer, Unit>() {
                    @Override
                    public Unit invoke(HintDialog hintDialog, Integer integer) {
                        hintDialog.dismiss();
                        // Button index 1 is the agree button; any other index only closes the
                        // dialog and records the decline.
                        if (integer == 1) {
                            DataTagPushManager.Companion.getInstance().click("btn_login_agree_continue_click");
                            cbLoginAgreement.setChecked(true);
                            if (status == 0) login_enter_tv.performClick();
                            else login_wechat.performClick();
                        } else {
                            DataTagPushManager.Companion.getInstance().click("btn_login_close_click");
                        }
                        return null;
                    }
                }).show();
    }

    /**
     * Decides whether the entered values may be submitted and paints the login button to match.
     * With "+86" only an 11-digit phone is required and the code field is not looked at, e.g. 11
     * digits and an empty code gives true; with any other prefix the phone must be 10 characters
     * and the code exactly 6.
     */
    private Boolean checkLogin(){
        // The prefix is trimmed before comparing, so surrounding spaces in tv86 do not change
        // which rule applies.
        if ("+86".equals(tv86.getText().toString().trim())){
            if (login_phone_et.getText().toString().length()==11){
                Drawable mDra = new DrawableCreator.Builder().setCornersRadius(DisplayUtil.dp2px(25)).
                        setSolidColor(Color.parseColor("#16D2E3"))
                        .build();
                login_enter_tv.setBackgroundDrawable(mDra);
              return true;
            }else {
                Drawable mDra = new DrawableCreator.Builder().setCornersRadius(DisplayUtil.dp2px(25)).
                        setSolidColor(Color.parseColor("#98D9EC"))
                        .build();
                login_enter_tv.setBackgroundDrawable(mDra);
                return false;
            }

        }else {
            if (   login_phone_et.getText().toString().length()==10&&login_code_et.getText().toString().length()==6){
                Drawable mDra = new DrawableCreator.Builder().setCornersRadius(DisplayUtil.dp2px(25)).
                        setSolidColor(Color.parseColor("#16D2E3"))
                        .build();
                login_enter_tv.setBackgroundDrawable(mDra);
                return true;
            }else {
                Drawable mDra = new DrawableCreator.Builder().setCornersRadius(DisplayUtil.dp2px(25)).
                        setSolidColor(Color.parseColor("#98D9EC"))
                        .build();
                login_enter_tv.setBackgroundDrawable(mDra);
                return false;
            }
        }
    }


}

/*
 * Shows the account-binding settings: a masked phone number and the WeChat binding state, both
 * loaded by initData from getBindInfo and the cached user info. Tapping the WeChat row opens an
 * unbind confirmation when it reads bound, which calls unBind with type 4. When it reads unbound
 * and WeChat is installed, the row sends a SendAuth request. The WeChat reply arrives through the
 * EventBus subscriber WXEntryBlack and goes to presenter.WXLogin. Presenter results come back to
 * onSucceed and are switched on the model code, with the field bean carrying the WeChat profile
 * from model 44 to the bind request of model 14. The phone row opens VerifyActivity, and a 520
 * result reloads the screen.
 */
package uni.UNIE7FC6F0.view.user.information;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvevik.common.CommonApp;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.interfaces.DialogOnclickListener;
import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.track.DataTagPushManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.NewWxEntityBean;
import uni.UNIE7FC6F0.bean.UserBindBean;
import uni.UNIE7FC6F0.dialog.DialogLogoutAccount;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.LoginPresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.view.user.set.VerifyActivity;

/**
 * 账号设置
 */
public class AccountActivity extends BaseActivity<LoginPresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.phone_rl)
    RelativeLayout phone_rl;
    //微信绑定
    @BindView(R.id.rl_wx_bind)
    RelativeLayout rl_wx_bind;

    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    //手机号
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    //微信绑定
    @BindView(R.id.wx_tv)
    TextView wx_tv;

    @BindView(R.id.wechat_iv)
    ImageView wechat_iv;
    //QQ绑定
    @BindView(R.id.qq_tv)
    TextView qq_tv;
    //apple绑定
    @BindView(R.id.apple_tv)
    TextView apple_tv;

    private IUserPreferences preferences;
    /**
     * Filled from the cached user info on each successful bind-info load and passed to
     * VerifyActivity, so it is null if the phone row is tapped before the first load returns.
     */
    private String mobile;
    /**
     * Reused across bind requests; each call overwrites the same three keys rather than building a
     * new map.
     */
    private final HashMap<String, Object> bindMap = new HashMap<>();
    /**
     * Profile from the model-44 WeChat response, kept so a later model-14 result can send its
     * unionId and openid; case 14 does nothing while this is null.
     */
    private NewWxEntityBean bean;
    private IWXAPI api;
    /**
     * Only the most recent request; every request is also added to disposables.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Unbind confirmation, built once in initUi and shown each time a bound WeChat row is tapped.
     */
    private DialogNetWork dialog;
    /**
     * Created lazily on the first logout tap and reused afterwards, so the listener is attached
     * only once.
     */
    private DialogLogoutAccount dialogDeleteUser;

    @Override
    protected int setContentView() {
        return R.layout.activity_account;
    }

    @Override
    protected void initUi(View inflate) {
        showBackArrow(R.string.account_title);
        preferences = PreferenceManager.getInstance().getUserPreferences();
        String APP_ID = "YOUR_WECHAT_APP_ID";
        // The same handle serves the install check in setOnClick and the auth request in Login.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        phone_rl.setOnClickListener(this);
        rl_wx_bind.setOnClickListener(this);
        rl_logout.setOnClickListener(this);
        // Affirm dismisses this dialog and shows loadingDialog before unbinding; unbindUser
        // dismisses the loading dialog on both success and failure. Type 4 is the same code
        // initData reads as the WeChat entry and bindMap sends as oauthType.
        dialog = new DialogNetWork.Builder().setContent("解绑后无法用「微信」账号登录，确认解绑吗?").setContinue("确认").setReturn("暂不解绑")
                .Build(this, new DialogOnclickListener() {
                    @Override
                    public void Cancel() {
                        DataTagPushManager.Companion.getInstance().click("btn_profile_setting_account_unBind_WeChat_cancel");

                    }

                    @Override
                    public void Affirm() {
                        DataTagPushManager.Companion.getInstance().click("btn_profile_setting_account_unBind_WeChat_confirm");
                        dialog.dismiss();
                        loadingDialog.show();
                        unbindUser(4);
                    }
                });
    }

    @Override
    protected void initData() {
        disposable = ApiEngine.getInstance().getApiService().getBindInfo()
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<List<UserBindBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<UserBindBean>> baseResponse) {
                        List<UserBindBean> data = baseResponse.getData();
                        mobile = CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().getMobile();
                        // Keeps the first 3 and everything from index 7, so "13812345678" becomes
                        // "138****5678". Numbers shorter than 7 characters leave the layout text
                        // unchanged, since substring(7) needs at least 7.
                        if (mobile != null && mobile.length() >= 7) {
                            phone_tv.setText(MessageFormat.format("{0}****{1}", mobile.substring(0, 3), mobile.substring(7)));
                        }
                        // Only type-4 entries touch wx_tv: isBind 0 shows unbound and any other
                        // value shows bound. With no type-4 entry the label keeps its previous
                        // text.
                        for (UserBindBean bean : data) {
                            if (bean.getType() == 4) {
                                wx_tv.setText(bean.getIsBind() == 0 ? "未绑定" : "已绑定");
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        CommonContextUtilsKt.toast(getResources().getString(R.string.getData_error));
                    }
                });
        disposables.add(disposable);
        loadResult(true);
    }

    /**
     * Runs on the main thread. Only ERR_OK reaches the presenter; other error codes apart from the
     * two handled below show nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXEntryBlack(SendAuth.Resp resp) {
        if (null == resp) {
            CommonContextUtilsKt.toast("登录失败~");
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                presenter.WXLogin(resp);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝授权
                CommonContextUtilsKt.toast("授权失败~");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                CommonContextUtilsKt.toast("授权取消~");
                break;

        }
    }

    @Override
    protected void setOnClick(View v) {
        int id = v.getId();
        if (id == R.id.phone_rl) {
            DataTagPushManager.Companion.getInstance().click("btn_profile_setting_account_phone");
            // onActivityResult tests the result code 520, not this request code, to decide whether
            // to reload.
            setIntentResult(VerifyActivity.class, mobile, 520);
        } else if (id == R.id.rl_wx_bind) {
            DataTagPushManager.Companion.getInstance().click("btn_profile_setting_account_WeChat");

            // The label text is the only record of binding state here. It is set by initData, by a
            // successful unbind and by model 61 in onSucceed, so it must keep these exact strings.
            if (wx_tv.getText().equals("已绑定")) {//已绑定，点击则显示 确认取消绑定弹窗
                dialog.show();
            } else {//未绑定，点击则直接唤起微信去授权登陆
                if (api.isWXAppInstalled()) {
                    Login(44);
                } else {
                    CommonContextUtilsKt.toast("请先安装微信");
                }
            }
        } else if (id == R.id.rl_logout) {
            DataTagPushManager.Companion.getInstance().click("btn_profile_setting_account_logout");
            if (dialogDeleteUser == null) {
                dialogDeleteUser = new DialogLogoutAccount(this);
                dialogDeleteUser.setOnClickListener((dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    // Button 1 is the confirm choice and opens the account-deletion screen; any
                    // other value is logged as cancel.
                    if (which == 1) {
                        DataTagPushManager.Companion.getInstance().click("btn_profile_setting_account_logout_confirm");
                        setIntent(DeleteUserActivity.class);
                    } else {
                        DataTagPushManager.Companion.getInstance().click("btn_profile_setting_account_logout_cancel");
                    }
                });
            }
            // Prevents a second show while the dialog is already open after repeated taps.
            if (!dialogDeleteUser.isShowing()) {
                dialogDeleteUser.show();
            }
        }
    }

    /**
     * 发起微信登陆
     *
     * @param sourse 来源，44 时发起微信授权
     */
    public void Login(int sourse) {
        // Only source 44 sends a request; any other value returns without doing anything. The
        // reply comes back as a SendAuth.Resp event to WXEntryBlack.
        SendAuth.Req req;
        switch (sourse) {
            case 44:
                req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "yd";
                api.sendReq(req);
                break;
        }
    }


    /**
     * 账号解绑
     *
     * @param type 账号类型
     */
    private void unbindUser(int type) {
        disposable = ApiEngine.getInstance().getApiService().unBind(type)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {

                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // Only type 4 has a label here, so other types change nothing on screen
                        // but still dismiss the loading dialog.
                        if (type == 4) {
                            wx_tv.setText("未绑定");
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        CommonContextUtilsKt.toast(getResources().getString(R.string.getData_error));
                        loadingDialog.dismiss();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    protected LoginPresenter onCreatePresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onFail(String meg) {
        // Guarded because this callback can come from presenter calls made without the loading
        // dialog shown.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        CommonContextUtilsKt.toast(meg);
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        // Any non-200 status shows the server message, whatever the model code.
        if (baseResponse.getStatus() == 200) {
            switch (baseResponse.getModel()) {
                case 61:
                    wx_tv.setText("已绑定");
                    break;
                case 44:
                    DataTagPushManager.Companion.getInstance().click("page_profile_setting");
                    // The cast requires the presenter to deliver a NewWxEntityBean for model 44.
                    // The openid is saved to preferences before the login call.
                    bean = (NewWxEntityBean) baseResponse;
                    preferences.setWXOpenId(bean.getOpenid());
                    HashMap<String, Object> params = new HashMap<>();
                    // Only 2 is kept; every other value, including 0, is sent as 1.
                    int sex = bean.getSex() == 2 ? 2 : 1;
                    params.put("unionId", bean.getUnionid());
                    params.put("openid", bean.getOpenid());
                    params.put("nickname", bean.getNickname());
                    params.put("sex", sex);
                    params.put("avatar", bean.getHeadimgurl());
                    presenter.WechatLogin(params);
                    break;
                case 14:
                    if (bean != null) {
                        bindMap.put("oauthType", 4);
                        bindMap.put("unionId", bean.getUnionid());
                        bindMap.put("openid", bean.getOpenid());
                        presenter.bingAccount(bindMap);
                    }
                    break;
            }
        } else {
            CommonContextUtilsKt.toast(baseResponse.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request from initData and unbindUser is also held in disposables, so all are
        // released here.
        disposables.clear();
        // The same disposable was already added to disposables, so clear above has normally
        // disposed it; this check keeps dispose from running on a finished one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        // Dismisses the unbind dialog if it is still open when the activity is destroyed.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request returning result code 520 reruns initData, refreshing the masked phone and
        // WeChat label.
        if (resultCode == 520) {
            initData();
        }
    }
}

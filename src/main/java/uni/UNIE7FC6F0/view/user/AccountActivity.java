/*
 * Manages the account screen: it shows which sign-in methods are bound and lets the user change
 * the phone number, bind or unbind WeChat, and delete the account. initData fetches the bind
 * state. WeChat binding starts with Login sending an auth request; the answer comes back through
 * the EventBus handler WXEntryBlack and goes on to LoginPresenter. Presenter results return
 * through onSucceed, which branches on the response model. The WeChat label's text doubles as the
 * bind state that the click handler reads, and every network request is added to disposables,
 * which onDestroy clears.
 */
package uni.UNIE7FC6F0.view.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import cn.lorlerel.init.SuperApp;
import cn.lorlerel.interfaces.IUserPreferences;
import cn.lorlerel.utils.PreferenceManager;
import com.yd.lorlerel.view.XToast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.cjump.jni.DeviceUtils;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.view.user.set.VerifyActivity;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.NewWxEntityBean;
import uni.UNIE7FC6F0.bean.UserBindBean;
import uni.UNIE7FC6F0.dialog.DialogLogoutAccount;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.LoginPresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;

/**
 * 修改账号、绑定微信
 */
public class AccountActivity extends BaseActivity<LoginPresenter> implements BaseView<BaseResponse> {


    /**
     * Reused across model-14 responses; each put overwrites the same three keys.
     */
    private final HashMap<String, Object> bindMap = new HashMap<>();
    @BindView(R.id.phone_rl)
    RelativeLayout phone_rl;
    @BindView(R.id.rl_wx_bind)
    RelativeLayout rl_wx_bind;
    //账户注销
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.wx_tv)
    TextView wx_tv;
    @BindView(R.id.wechat_iv)
    ImageView wechat_iv;
    @BindView(R.id.qq_tv)
    TextView qq_tv;
    @BindView(R.id.apple_tv)
    TextView apple_tv;
    @BindView(R.id.wb_tv)
    TextView wb_tv;
    /**
     * Created in initUi, so it exists before the WeChat row can be tapped.
     */
    private IWXAPI api;
    private String mobile;
    /**
     * Holds whichever request started last; initData and unbindUser both overwrite it. Every
     * request is also kept in disposables, which onDestroy clears.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private IUserPreferences preferences;
    /**
     * Set by a model-44 response and read by the model-14 branch, which does nothing while this is
     * still null.
     */
    private NewWxEntityBean bean;
    private DialogNetWork dialog;
    /**
     * 账户注销弹窗
     */
    private DialogLogoutAccount dialogEquipmentUpdate;

    @Override
    protected int setContentView() {
        return R.layout.activity_account;
    }

    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.account_title);
        preferences = PreferenceManager.getInstance().getUserPreferences();
        // The third argument asks the WeChat SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        phone_rl.setOnClickListener(this);
        rl_wx_bind.setOnClickListener(this);
        rl_logout.setOnClickListener(this);
        // Built once here. Its confirm action dismisses the dialog, shows the loading dialog and
        // unbinds WeChat (type 1). The lambda reads the dialog field only when pressed, which is
        // after this assignment has finished.
        dialog =
                new DialogNetWork.Builder().setContent("解绑后无法用「微信」账号登录，确认解绑吗?").setContinue("确认").setReturn("暂不解绑").Build(this, () -> {
                    dialog.dismiss();
                    loadingDialog.show();
                    unbindUser(1);
                });
    }

    @Override
    protected void initData() {
        disposable = ApiEngine.getInstance().getApiService().getBindInfo().compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse<UserBindBean>>() {
            @Override
            protected void onSuccess(BaseResponse<UserBindBean> t) {
                UserBindBean data = t.getData();
                mobile = data.getMobile();
                // Masks the middle of the number by keeping the first three characters and
                // everything from index 7, e.g. "abcdefghijk" becomes "abc****hijk". mobile must
                // have at least 7 characters or substring throws.
                phone_tv.setText(MessageFormat.format("{0}****{1}", mobile.substring(0, 3), mobile.substring(7)));
                // A flag of 0 shows as unbound; any other value shows as bound.
                wx_tv.setText(data.getIsWx() == 0 ? "未绑定" : "已绑定");
                qq_tv.setText(data.getIsQq() == 0 ? "未绑定" : "已绑定");
                apple_tv.setText(data.getIsApple() == 0 ? "未绑定" : "已绑定");
                wb_tv.setText(data.getIsWb() == 0 ? "未绑定" : "已绑定");
            }

            @Override
            protected void onFailure(String message) {
                XToast.normal(App.getContext(), R.string.getData_error).show();
            }
        });
        disposables.add(disposable);
        loadResult(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXEntryBlack(SendAuth.Resp resp) {
        if (resp == null) {
            Toast.makeText(this, "登录失败~", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                presenter.WXLogin(resp);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "授权取消~", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "授权失败~", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.phone_rl:
                // Passes the current number to VerifyActivity with request code 901.
                // onActivityResult reloads the bind info when a result code of 901 comes back.
                setIntentResult(VerifyActivity.class, mobile, 901);
                break;
            case R.id.rl_wx_bind:

                // The label text set by initData, unbindUser or onSucceed decides here whether to
                // unbind or to bind.
                if (wx_tv.getText().equals("已绑定")) {
                    dialog.show();
                } else {
                    if (api.isWXAppInstalled()) {
                        // The analytics event is sent only in non-debug builds.
                        if (!App.isDebug(this)) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("type", "phonenumber");
                            MobclickAgent.onEventObject(this, "loginbutton_click", map);
                        }
                        Login(44);
                    } else {
                        XToast.normal(App.getContext(), "请先安装微信").show();
                    }
                }
                break;
            case R.id.rl_logout: {
                // Created on the first tap and reused afterwards. Its confirm action calls
                // LoginOut with 2 on tablets and 1 otherwise.
                if (dialogEquipmentUpdate == null) {
                    dialogEquipmentUpdate = new DialogLogoutAccount(this);
                    dialogEquipmentUpdate.setOnClickListener(() -> presenter.LoginOut(DeviceUtils.isTablet(this) ? 2 : 1));
                }
                dialogEquipmentUpdate.show();
                break;
            }
        }
    }

    /**
     * Only model 44 does anything: it sends a WeChat auth request with the userinfo scope, and the
     * answer arrives in WXEntryBlack.
     */
    public void Login(int model) {
        switch (model) {
            case 44: {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "yd";
                api.sendReq(req);
                break;
            }
        }

    }

    /**
     * 解绑   type 1微信
     */
    private void unbindUser(int type) {
        // On success, only type 1 updates a label. Both success and failure dismiss the loading
        // dialog shown by the unbind confirm.
        disposable = ApiEngine.getInstance().getApiService().unBind(type).compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                if (type == 1) wx_tv.setText("未绑定");
                loadingDialog.dismiss();
            }

            @Override
            protected void onFailure(String message) {
                XToast.normal(App.getContext(), R.string.getData_error).show();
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
    public void onFail(String error) {
        // The guard lets a failure be handled whether or not the loading dialog is up.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        XToast.normal(App.getContext(), error).show();
    }

    @Override
    public void onSucceed(BaseResponse t) {
        // Any status other than 200 just shows the server's message; a 200 response is dispatched
        // by its model number.
        if (t.getStatus() == 200) {
            switch (t.getModel()) {
                case 61:
                    wx_tv.setText("已绑定");
                    break;
                case 1:
                    // Opens the login screen and drops the stored token, then finishes every
                    // tracked activity except LoginAutoActivity instances, so only the login
                    // screen remains.
                    setIntent(LoginAutoActivity.class);
                    PreferenceManager.getInstance().getUserPreferences().removeToken();
                    // 销毁其他界面 留下LoginAutoActivity
                    for (Activity activity : SuperApp.getActivities()) {
                        if (!(activity instanceof LoginAutoActivity)) {
                            activity.finish();
                        }
                    }
                    break;
                case 14: {
                    // bindMap is sent with type 1 and the WeChat ids kept from the earlier
                    // model-44 response.
                    if (bean != null) {
                        bindMap.put("type", 1);
                        bindMap.put("unionId", bean.getUnionid());
                        bindMap.put("openid", bean.getOpenid());
                        presenter.bingAccount(bindMap);
                    }
                    break;
                }
                case 44: {
                    // The cast requires the model-44 response object to be a NewWxEntityBean. Its
                    // openid is also saved to preferences.
                    bean = (NewWxEntityBean) t;
                    // 记录openId
                    preferences.setWXOpenId(bean.getOpenid());
                    HashMap<String, Object> map = new HashMap<>();
                    int sex = bean.getSex();
                    map.put("unionId", bean.getUnionid());
                    map.put("openid", bean.getOpenid());
                    map.put("nickname", bean.getNickname());
                    // A sex value of 2 is sent as 0, and other values pass through unchanged; e.g.
                    // 1 stays 1.
                    map.put("sex", sex == 2 ? 0 : sex);
                    map.put("avatar", bean.getHeadimgurl());
                    presenter.WechatLogin(map);
                    break;
                }
                default:
                    break;
            }

        } else XToast.normal(App.getContext(), t.getMessage()).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing disposable here covers the latest request, and clear() below disposes
        // everything that was added to disposables.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        disposables.clear();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen that returns 901 triggers a reload.
        if (resultCode == 901) initData();
    }

}

/*
 * Drives sign-in and account actions: SMS code requests, code login, WeChat OAuth login, phone
 * binding, account binding and account deletion. It also makes unreported calls that cache the
 * disclaimer flag, record the login device and load app links. Most account calls tag the returned
 * response with a numeric model code before calling the view's shared onSucceed, so one callback
 * serves every request; errors go to onFail. WXLogin first registers the WeChat API base URL with
 * RetrofitUrlManager and then chains three WeChat requests.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.bean.AppLinkBean;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.link.AppLinkManger;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.SPUtils;
import com.evvevik.common.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.v.log.util.LogExtKt;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.NewWxEntityBean;
import uni.UNIE7FC6F0.listener.AppLinkListener;
import uni.UNIE7FC6F0.mvp.contract.LoginContract;
import uni.UNIE7FC6F0.mvp.model.LoginModel;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.BaseObserverFormat;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * Union id from the first access-token response in WXLogin, overwritten on each WXLogin.
     */
    private String unionid;

    public LoginPresenter(BaseView<BaseResponse> mView) {
        this.mModel = new LoginModel();
        this.mView = mView;
    }

    @Override
    public void getCode(HashMap<String, Object> params) {
        addDisposable(mModel.getCode(params).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Model code 13 marks this as the get-code result in the shared onSucceed. The
                // other methods use their own codes: 14, 16, 17, 44, 61 and 1.
                baseResponse.setModel(13);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void WechatLogin(HashMap<String, Object> map) {
        // Adds fixed fields to the caller's map, changing it in place: oauthType "4", login 2 on a
        // tablet or 1 otherwise, terminal 1 for Android, the version name and the network
        // environment.
        map.put("oauthType", "4");
        map.put("login", CommonContextUtilsKt.isTablet(MyApplication.instance) ? 2 : 1);//登录终端：1:Mobile2:Pad  前后端公用终端类型码
        map.put("terminal", 1);//设备终端类型--1:Android 2:IOS'
        map.put("version", Utils.getVerName(MyApplication.instance));
        map.put("env", AppConstant.INSTANCE.getNetEnv());//环境
        addDisposable(mModel.WechatLogin(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                baseResponse.setModel(14);
                    mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void getCodeLogin(HashMap<String, Object> params) {
        addDisposable(mModel.getCodeLogin(params).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                baseResponse.setModel(16);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void BindPhone(HashMap<String, Object> map) {
        addDisposable(mModel.BindPhone(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse orderStatusBean) {
                orderStatusBean.setModel(17);
                mView.onSucceed(orderStatusBean);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    /**
     * Base URL of the WeChat API, registered in WXLogin under the domain key "douban".
     */
    public String WX_BASE = "https://api.weixin.qq.com/sns/";

    @Override
    public void WXLogin(SendAuth.Resp baseResp) {
        // The domain must be registered before the chain below subscribes, so that requests
        // carrying that domain name are sent to the WeChat base URL.
        RetrofitUrlManager.getInstance().putDomain("douban", WX_BASE);
        // Three requests run in sequence. The auth code is exchanged for an access token, its
        // refresh token is exchanged for a fresh token, and that token with its openid fetches the
        // user entry. A failure at any step skips the rest and reaches onFailure.
        BaseObserver<NewWxEntityBean> subscribe1 = mModel.getAccessToken(baseResp.code)
                .flatMap(mWxAccessTokenEntity -> {
                    unionid = mWxAccessTokenEntity.getUnionid();
                    return mModel.getRefreshToken(mWxAccessTokenEntity.getRefresh_token());
                })
                .flatMap(mWxAccessTokenEntity ->
                        mModel.getWxEntry(mWxAccessTokenEntity.getAccess_token(), mWxAccessTokenEntity.getOpenid()))
                .subscribeWith(new BaseObserver<NewWxEntityBean>() {
                    @Override
                    protected void onSuccess(NewWxEntityBean wXEntity) {
                        // The WeChat entity does not come from the app's server, so status 200 and
                        // model code 44 are set here before it goes through the same onSucceed as
                        // the other responses.
                        wXEntity.setStatus(200);
                        wXEntity.setModel(44);
                        mView.onSucceed(wXEntity);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.onFail(msg);
                    }
                });
        addDisposable(subscribe1);
    }

    @Override
    public void bingAccount(HashMap<String, Object> map) {
        addDisposable(mModel.bingAccount(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse orderStatusBean) {
                orderStatusBean.setModel(61);
                mView.onSucceed(orderStatusBean);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    /**
     * 协议相关
     */
    public void getDisclaimer() {
        // The server's agreement flag is stored under "sp_judge_agree_claimer" only when the
        // response and its data are non-null. Failures are ignored, so any earlier stored flag
        // stays.
        ApiEngine.getInstance().getApiService().getAgreeDisclaimer(1).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<BaseResponse<Boolean>>() {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response) {
                if (response != null && response.getData() != null) {
                    SPUtils.putBooleanValue("sp_judge_agree_claimer", response.getData());
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    /**
     * Builds the request from the logged-in user's mobile number, the given code, accountType 1
     * for a phone number and the app's environment code. CommonApp must already hold user info
     * with basic data.
     */
    public void delUser(String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().getMobile());
        map.put("code", code);
        map.put("accountType", 1);//1：手机号 2：邮箱
        map.put("env", CommonApp.instance.getEnvCode());
        addDisposable(ApiEngine.getInstance().getApiService().delUser(map).compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse<Boolean>>() {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response) {
                response.setModel(1);
                mView.onSucceed(response);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }


    /**
     * Reports the login device and ignores the outcome. deviceName joins manufacturer, product,
     * model and device with spaces, deviceNo is the ANDROID_ID setting and deviceOs is the SDK
     * level. Both version and appVersion carry the version name.
     */
    public void loginRecord(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("login", CommonContextUtilsKt.isTablet(MyApplication.instance) ? 2 : 1);//登录终端：1:Mobile2:Pad  前后端公用终端类型码
        map.put("terminal", 1);//设备终端类型--1:Android 2:IOS'
        map.put("version", Utils.getVerName(MyApplication.instance));
        map.put("env", AppConstant.INSTANCE.getNetEnv());//环境
        map.put("deviceName", Build.MANUFACTURER + " " + Build.PRODUCT + " " + Build.MODEL + " " + Build.DEVICE);
        map.put("deviceNo", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("deviceOs", Build.VERSION.SDK_INT);
        map.put("appVersion", Utils.getVerName(context));

        ApiEngine.getInstance().getApiService().LoginRecord(map).compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {

            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    /**
     * listener.onSuccess runs on success and, after logging, on failure too, so the caller
     * proceeds whether or not links arrived. AppLinkManger keeps its previous data when the
     * response has none.
     */
    public void getLink(AppLinkListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("terminal", "1");//设备终端类型--1:Android 2:IOS'
        map.put("version", Utils.getVersionCode(MyApplication.instance));
        map.put("login", CommonContextUtilsKt.isTablet(MyApplication.instance) ? 2 : 1);//登录终端：1:Mobile2:Pad  前后端公用终端类型码
        ApiEngine.getInstance().getApiService().getLink(map).compose(RxSchedulers.switchThread()).subscribe(new BaseObserverFormat<BaseResponse<ArrayList<AppLinkBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<ArrayList<AppLinkBean>> response) {
                if (response.getData() != null) {
                    AppLinkManger.INSTANCE.setData(response.getData());
                }
                listener.onSuccess();
            }

            @Override
            protected void onFailure(String msg) {
                LogExtKt.log(msg);
                listener.onSuccess();
            }
        });
    }
}

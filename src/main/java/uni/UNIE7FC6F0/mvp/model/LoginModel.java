/*
 * Supplies the login network calls: verification code, code login, phone binding, account binding,
 * and the WeChat OAuth token and user info requests. The first five send a caller-built map and
 * return the app's BaseResponse envelope, while the three WeChat calls return bare beans without
 * that envelope. Every Observable is composed with RxSchedulers.switchThread(), and the model
 * keeps no state between calls.
 */
package uni.UNIE7FC6F0.mvp.model;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.bean.NewWxEntityBean;
import uni.UNIE7FC6F0.bean.WxAccessTokenEntryBean;
import uni.UNIE7FC6F0.mvp.contract.LoginContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<BaseResponse> getCode(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getCode(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> WechatLogin(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().WechatLogin(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> getCodeLogin(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getCodeLogin(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> BindPhone(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().BindPhone(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> bingAccount(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().bingAccount(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Exchanges an authorization code for tokens by sending the app id, the app secret and the
     * fixed authorization_code grant type alongside the code.
     */
    @Override
    public Observable<WxAccessTokenEntryBean> getAccessToken(String code) {
        return ApiEngine.getInstance().getApiService().getAccessToken("YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET","authorization_code", code)
      .compose(RxSchedulers.switchThread());
  }

    /**
     * Renews the token with the refresh_token grant type; unlike getAccessToken, it sends no
     * secret.
     */
    @Override
    public Observable<WxAccessTokenEntryBean> getRefreshToken(String refreshToken) {
      return ApiEngine.getInstance().getApiService().
               getRefreshToken("YOUR_WECHAT_APP_ID", refreshToken, "refresh_token").
        compose(RxSchedulers.switchThread());
    }

  /**
   * Needs an access token and an open id, such as those obtained from the token calls above.
   */
  @Override
  public Observable<NewWxEntityBean> getWxEntry(String accessToken, String openId) {
    return ApiEngine.getInstance().getApiService().
      getWxEntry(accessToken, openId).
      compose(RxSchedulers.switchThread());
  }
}

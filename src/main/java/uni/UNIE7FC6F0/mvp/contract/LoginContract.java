/*
 * Declares the login model and presenter. The requests that take maps return BaseResponse, while
 * getAccessToken, getRefreshToken and getWxEntry return WxAccessTokenEntryBean or NewWxEntityBean
 * directly. The Presenter's void methods deliver results to a BaseView of BaseResponse.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.evvevik.common.bean.BaseResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.NewWxEntityBean;
import uni.UNIE7FC6F0.bean.WxAccessTokenEntryBean;

public interface LoginContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> getCode(HashMap<String, Object> map);

        Observable<BaseResponse> getCodeLogin(HashMap<String, Object> map);

        Observable<BaseResponse> WechatLogin(HashMap<String, Object> map);

        Observable<BaseResponse> BindPhone(HashMap<String, Object> map);

        /**
         * These three return their beans without a BaseResponse wrapper, so subscribers receive
         * the bean itself.
         */
        Observable<WxAccessTokenEntryBean> getAccessToken(String code);

        Observable<WxAccessTokenEntryBean> getRefreshToken(String refreshToken);

        Observable<NewWxEntityBean> getWxEntry(String access_token, String open_id);

        Observable<BaseResponse> bingAccount(HashMap<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, Model> {
        public abstract void getCode(HashMap<String, Object> map);

        public abstract void getCodeLogin(HashMap<String, Object> map);

        public abstract void WechatLogin(HashMap<String, Object> map);

        public abstract void BindPhone(HashMap<String, Object> map);

        /**
         * Receives the WeChat OpenSDK authorization response, which carries an auth code; the
         * Model has no WXLogin, and getAccessToken is the only request that takes a code.
         */
        public abstract void WXLogin(SendAuth.Resp resp);

        public abstract void bingAccount(HashMap<String, Object> map);
    }
}

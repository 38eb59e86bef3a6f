/*
 * Declares the VIP and payment model and presenter: VIP info, records, user info, a data list, a
 * pay number, placing a payment and checking its result. Most Model requests return raw
 * BaseResponse observables, and the void presenter methods deliver results to a BaseView of
 * BaseResponse.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;

public interface VIPContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> getVipInfo();

        Observable<BaseResponse> getVipRecordsList(HashMap<String, Object> map);

        Observable<BaseResponse> getUserInfo();

        Observable<BaseResponse> getDataList(int id);

        Observable<BaseResponse> getPayNumber(String mobile);

        Observable<BaseResponse> getPay(HashMap<String, Object> map);

        /**
         * getPayResult is overloaded: this form takes order info and an Activity and yields a map
         * of strings, while the other takes only an order id.
         */
        Observable<BaseResponse<Map<String, String>>> getPayResult(String orderInfo, Activity activity);

        Observable<BaseResponse> getPayResult(String orderId);
    }

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, Model> {
        public abstract void getVipInfo();

        public abstract void getVipRecordsList(HashMap<String, Object> map);

        public abstract void getUserInfo();

        /**
         * The parameter is named price here, while the Model's getDataList names its int id.
         */
        public abstract void getData(int price);

        public abstract void getPayNumber(String params);

        public abstract void getPay(HashMap<String, Object> param);

        public abstract void getResult(String payParams, Activity activity);

        public abstract void getPayResult(String orderId);

    }
}

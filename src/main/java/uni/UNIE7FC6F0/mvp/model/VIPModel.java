/*
 * Serves VIP membership and payment data, and most methods forward to the API service with
 * RxSchedulers.switchThread. The two getPayResult overloads differ: one pays through the Alipay
 * SDK on the device, and the other queries the server by order id.
 */
package uni.UNIE7FC6F0.mvp.model;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import uni.UNIE7FC6F0.api.ApiEngine;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.mvp.contract.VIPContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class VIPModel implements VIPContract.Model {

    @Override
    public Observable<BaseResponse> getDataList(int id) {
        return ApiEngine.getInstance().getApiService().getVIPList(id).compose(RxSchedulers.switchThread());

    }

    @Override
    public Observable<BaseResponse> getPayNumber(String mobile) {
        return ApiEngine.getInstance().getApiService().getPayNumber(mobile).compose(RxSchedulers.switchThread());

    }

    @Override
    public Observable<BaseResponse> getPay(HashMap<String, Object> map) {
        return ApiEngine.getInstance().getApiService().getPay(map).compose(RxSchedulers.switchThread());


    }

    @Override
    public Observable<BaseResponse<Map<String, String>>> getPayResult(String orderInfo, Activity activity) {

        // The payment runs inside create, so it starts only when the Observable is subscribed, on
        // the thread arranged by switchThread. payV2 blocks until the payment flow ends.
        return Observable.<BaseResponse<Map<String, String>>>create(emitter -> {

            PayTask alipay = new PayTask(activity);
            // The true flag asks the SDK to show its loading indicator, and the returned map holds
            // the SDK's result fields.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            BaseResponse<Map<String, String>> baseResponse = new BaseResponse<>();
            baseResponse.setData(result);
            // Status 200 is set locally for every SDK result, so callers must read the outcome
            // from the data map rather than from the status.
            baseResponse.setStatus(200);

            emitter.onNext(baseResponse);

        }).compose(RxSchedulers.switchThread());


    }

    @Override
    public Observable<BaseResponse> getUserInfo() {
        return ApiEngine.getInstance().getApiService().getUserInfo().compose(RxSchedulers.switchThread());


    }

    @Override
    public Observable<BaseResponse> getVipInfo() {
        return ApiEngine.getInstance().getApiService().getVipInfo().compose(RxSchedulers.switchThread());


    }

    @Override
    public Observable<BaseResponse> getVipRecordsList(HashMap<String, Object> map) {
        return ApiEngine.getInstance().getApiService().getVipRecordsList(map).compose(RxSchedulers.switchThread());

    }

    @Override
    public Observable<BaseResponse> getPayResult(String orderId) {
        // Asks the server for an order's result by id, unlike the SDK-based overload above.
        return ApiEngine.getInstance().getApiService().getPayResult(orderId).compose(RxSchedulers.switchThread());

    }
}

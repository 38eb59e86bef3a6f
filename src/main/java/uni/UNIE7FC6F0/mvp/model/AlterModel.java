/*
 * Wraps two API service calls, AlterPhone and getCode, for AlterContract.Model. Each one passes
 * the caller's map through unchanged and returns the service Observable composed with
 * RxSchedulers.switchThread(), holding no state of its own.
 */
package uni.UNIE7FC6F0.mvp.model;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.mvp.contract.AlterContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class AlterModel implements AlterContract.Model {
    @Override
    public Observable<BaseResponse> getDataPhone(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().AlterPhone(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> getAlterCode(HashMap<String, Object> hashMap) {
        // Uses the same getCode endpoint as LoginModel.getCode.
        return ApiEngine.getInstance().getApiService().getCode(hashMap)
                .compose(RxSchedulers.switchThread());
    }
}

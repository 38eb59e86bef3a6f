/*
 * Implements the heart rate info model by forwarding the date string to the API service and
 * composing RxSchedulers.switchThread onto the result.
 */
package uni.UNIE7FC6F0.mvp.model;

import io.reactivex.Observable;

import uni.UNIE7FC6F0.api.ApiEngine;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.mvp.contract.RateInfoContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class RateInfoModel implements RateInfoContract.Model {


    @Override
    public Observable<BaseResponse> getHeartRatInfo(String data) {
        return ApiEngine.getInstance().getApiService().getHeartRatInfo(data).compose(RxSchedulers.switchThread());


    }


}

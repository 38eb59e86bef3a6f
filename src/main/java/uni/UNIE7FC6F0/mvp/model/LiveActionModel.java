/*
 * Implements the live action model with a single call to the API service, composed with
 * RxSchedulers.switchThread.
 */
package uni.UNIE7FC6F0.mvp.model;

import io.reactivex.Observable;

import uni.UNIE7FC6F0.api.ApiEngine;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.mvp.contract.LiveActionContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class LiveActionModel implements LiveActionContract.Model {

    @Override
    public Observable<BaseResponse> getLiveAction(int id, String classTime) {
        // A fixed 10 is passed as the third argument, after id and classTime.
        return ApiEngine.getInstance().getApiService().getLiveAction(id, classTime, 10).compose(RxSchedulers.switchThread());


    }


}

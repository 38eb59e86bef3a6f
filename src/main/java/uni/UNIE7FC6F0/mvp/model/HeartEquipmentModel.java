/*
 * Implements the heart equipment model as thin wrappers over the API service, each composed with
 * RxSchedulers.switchThread.
 */
package uni.UNIE7FC6F0.mvp.model;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.mvp.contract.HeartEquipmentContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class HeartEquipmentModel implements HeartEquipmentContract.Model {


    @Override
    public Observable<BaseResponse> getTrainList(HashMap<String, Object> map) {
        // getTrainList maps to the service's getHeartTrainList, and the map is sent as given.
        return ApiEngine.getInstance().getApiService().getHeartTrainList(map).compose(RxSchedulers.switchThread());

    }

    @Override
    public Observable<BaseResponse> bindHeartEquipment(HashMap<String, Object> map) {
        // Uses the same service call as the equipment model's bindHeartEquipment.
        return ApiEngine.getInstance().getApiService().bindHeartEquipment(map).compose(RxSchedulers.switchThread());

    }


}

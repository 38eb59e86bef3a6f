/*
 * Backs UserContract.Model with six stateless calls for health data, training data, user header
 * info, message count, heart equipment and the message list, each composed with
 * RxSchedulers.switchThread().
 */
package uni.UNIE7FC6F0.mvp.model;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.mvp.contract.UserContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class UserModel implements UserContract.Model {
    @Override
    public Observable<BaseResponse> getDataHealth() {
        return ApiEngine.getInstance().getApiService().getHealthData().compose(RxSchedulers.switchThread());

    }

    /**
     * Uses the same getTrainData endpoint as CourseModel and TrainRecordsModel.
     */
    @Override
    public Observable<BaseResponse> getTrainData(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getTrainData(hashMap).compose(RxSchedulers.switchThread());
    }

    /**
     * Reads the same getUserInfo endpoint as CourseModel.getUserInfo.
     */
    @Override
    public Observable<BaseResponse> getDataHeader() {
        return ApiEngine.getInstance().getApiService().getUserInfo().compose(RxSchedulers.switchThread());

    }

    @Override
    public Observable<BaseResponse> getMessageNum() {
        return ApiEngine.getInstance().getApiService().getMessageNum().compose(RxSchedulers.switchThread());
    }

    /**
     * The type int is forwarded without range checks.
     */
    @Override
    public Observable<BaseResponse> getHeartEquipment(int type) {
        return ApiEngine.getInstance().getApiService().getHeartEquipment(type).compose(RxSchedulers.switchThread());
    }

    /**
     * curPage and pageHome go to getMessageList in that order; paging state lives in the caller.
     */
    @Override
    public Observable<BaseResponse> getMessageList(int curPage, int pageHome) {
        return ApiEngine.getInstance().getApiService().getMessageList(curPage,pageHome).compose(RxSchedulers.switchThread());

    }
}

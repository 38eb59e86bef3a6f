/*
 * Collects the training-record network calls for TrainRecordsContract.Model: data, list, month
 * view, sharing, deletion and record list. Each one forwards its argument to the API service from
 * ApiEngine and composes the Observable with RxSchedulers.switchThread(), keeping no state.
 */
package uni.UNIE7FC6F0.mvp.model;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.mvp.contract.TrainRecordsContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class TrainRecordsModel implements TrainRecordsContract.Model {
    /**
     * getTrainData is shared with CourseModel and UserModel.
     */
    @Override
    public Observable<BaseResponse> getTrainData(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getTrainData(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Uses the same endpoint as PlanModel.getTrainList.
     */
    @Override
    public Observable<BaseResponse> getTrainList(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getTrainList(hashMap).compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> getTrainMonth(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getTrainMonth(hashMap).compose(RxSchedulers.switchThread());

    }

    @Override
    public Observable<BaseResponse> shareDrill(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().shareDrill(hashMap).compose(RxSchedulers.switchThread());
    }

    /**
     * Deletes by record id alone. Nothing here refreshes lists, so callers must reload afterwards
     * if needed.
     */
    @Override
    public Observable<BaseResponse> deleteCourseRecords(String recordId) {
        return ApiEngine.getInstance().getApiService().deleteCourseRecords(recordId)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Calls getTrainRecordList, singular, behind the plural method name.
     */
    @Override
    public Observable<BaseResponse> getTrainRecordsList(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getTrainRecordList(hashMap)
                .compose(RxSchedulers.switchThread());
    }
}

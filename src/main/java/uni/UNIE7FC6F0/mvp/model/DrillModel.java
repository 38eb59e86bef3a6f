package uni.UNIE7FC6F0.mvp.model;

import com.yd.lorlerel.bean.ReportDrill;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.mvp.contract.DrillContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

/**
 * Implements the training-record model. Each method fetches the ApiEngine singleton's API service,
 * calls the same-named endpoint with its arguments unchanged, and composes
 * RxSchedulers.switchThread onto the result. None of the methods subscribes; the composed
 * Observable is returned to the presenter, which subscribes and receives either a BaseResponse or
 * an error through it.
 */
public class DrillModel implements DrillContract.Model {
    @Override
    //获取打卡数据
    public Observable<BaseResponse> getTrainData(HashMap<String,Object> parms) {
        // The params map goes to the service unchanged. switchThread is applied here so every
        // caller gets the same threading without repeating it.
        return ApiEngine.getInstance().getApiService().getTrainData(parms)
                .compose(RxSchedulers.switchThread());
    }
    @Override
    //获取打卡数据
    public Observable<BaseResponse> getTrainList(HashMap<String,Object> parms) {
        return ApiEngine.getInstance().getApiService().getTrainList(parms)
                .compose(RxSchedulers.switchThread());
    }
    @Override
    //根据月份获取打卡的数据
    public Observable<BaseResponse> getTrainMonth(HashMap<String,Object> parms) {
        return ApiEngine.getInstance().getApiService().getTrainMonth(parms)
                .compose(RxSchedulers.switchThread());
    }
    @Override
    public Observable<BaseResponse> addTrainRecords(ReportDrill reportDrill) {
        // The ReportDrill instance is passed straight to the service as the request body argument.
        return ApiEngine.getInstance().getApiService().addTrainRecords(reportDrill)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> shareDrill(HashMap<String, Object> parms) {
        return ApiEngine.getInstance().getApiService().shareDrill(parms)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> getEquipmentInfo(String serviceType, String type) {
        // Arguments are forwarded in the order serviceType, then type; swapping them at a call
        // site would send the wrong values, since both are Strings and the compiler cannot catch
        // it.
        return ApiEngine.getInstance().getApiService().getEquipmentInfo(serviceType,type)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> deleteCourseRecords(String trainCode) {
        // Deletes by trainCode alone; this model does no local check of the code.
        return ApiEngine.getInstance().getApiService().deleteCourseRecords(trainCode)
                .compose(RxSchedulers.switchThread());
    }
}

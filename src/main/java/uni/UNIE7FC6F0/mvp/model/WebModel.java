/*
 * Implements the web page model by forwarding each request to the API service and composing
 * RxSchedulers.switchThread onto every result. Several methods call service methods under
 * different names, so the names below do not match one to one.
 */
package uni.UNIE7FC6F0.mvp.model;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.bean.ActivityBindBean;
import uni.UNIE7FC6F0.mvp.contract.WebContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class WebModel implements WebContract.Model {
    @Override
    public Observable<BaseResponse> shareDrill(HashMap<String, Object> map) {
        return ApiEngine.getInstance().getApiService().shareDrill(map).compose(RxSchedulers.switchThread());


    }

    @Override
    public Observable<BaseResponse> getCancelCollectCourse(HashMap<String, Object> map) {
        // Calls the service's cancelOrCollectCourse with the map unchanged.
        return ApiEngine.getInstance().getApiService().cancelOrCollectCourse(map).compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> getCurseFeedBack(HashMap<String, Object> map) {
        // Maps to the service's curseFeedBack.
        return ApiEngine.getInstance().getApiService().curseFeedBack(map).compose(RxSchedulers.switchThread());


    }

    @Override
    public Observable<BaseResponse> curseFeedBackPoint(HashMap<String, Object> map) {
        // Feedback points use their own service call, separate from curseFeedBack.
        return ApiEngine.getInstance().getApiService().curseFeedBackPoint(map).compose(RxSchedulers.switchThread());

    }

    @Override
    public Observable<BaseResponse> getUserShare(HashMap<String, Object> map) {
        return ApiEngine.getInstance().getApiService().getUserShare(map).compose(RxSchedulers.switchThread());

    }

    @Override
    public Observable<BaseResponse> shareActivity(HashMap<String, Object> map) {
        return ApiEngine.getInstance().getApiService().shareActivity(map).compose(RxSchedulers.switchThread());

    }

    @Override
    public Observable<BaseResponse<ActivityBindBean>> getChallengeEntranceAddress(String challengeId) {
        // The challenge entrance lookup is served by the service's signUpJudge call, and its
        // result is typed as an ActivityBindBean response.
        return ApiEngine.getInstance().getApiService().signUpJudge(challengeId).compose(RxSchedulers.switchThread());


    }

}

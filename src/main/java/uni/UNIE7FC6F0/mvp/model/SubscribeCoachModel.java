/*
 * Gives SubscribeCoachContract.Model a paged coach query and an unbind call, both composed with
 * RxSchedulers.switchThread() on the shared API service.
 */
package uni.UNIE7FC6F0.mvp.model;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.mvp.contract.SubscribeCoachContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class SubscribeCoachModel implements SubscribeCoachContract.Model {
    /**
     * page and size are forwarded as is.
     */
    @Override
    public Observable<BaseResponse> getData(int page, int size) {
        return ApiEngine.getInstance().getApiService().getSubscribeCoach(page, size).compose(RxSchedulers.switchThread());
    }

    /**
     * Uses the same unBind endpoint as CourseModel.unBind; the map is forwarded unchanged.
     */
    @Override
    public Observable<BaseResponse> unBind(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().unBind(hashMap)
                .compose(RxSchedulers.switchThread());
    }
}

/*
 * Provides three family network calls for FamilyContract.Model. Each fetches the API service from
 * the ApiEngine singleton and composes its Observable with RxSchedulers.switchThread().
 */
package uni.UNIE7FC6F0.mvp.model;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.mvp.contract.FamilyContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class FamilyModel implements FamilyContract.Model {
    /**
     * The argument 1 is fixed here, so callers cannot request any other value through this model.
     */
    @Override
    public Observable<BaseResponse> getFamilyList() {
        return ApiEngine.getInstance().getApiService().getFamilyList(1).compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> getFamilyInvite() {
        return ApiEngine.getInstance().getApiService().getFamilyInvite().compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> cancelFamily(String targetId) {
        return ApiEngine.getInstance().getApiService().cancelFamily(targetId).compose(RxSchedulers.switchThread());
    }
}

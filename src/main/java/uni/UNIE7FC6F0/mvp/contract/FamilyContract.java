/*
 * Model and presenter for family features: fetching the list, fetching invites, and cancelling
 * with one string parameter. Presenter methods match the Model by name and arguments, and results
 * go to a BaseView of BaseResponse.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;

public interface FamilyContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> getFamilyList();

        Observable<BaseResponse> getFamilyInvite();

        Observable<BaseResponse> cancelFamily(String params);
    }

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, Model> {
        public abstract void getFamilyList();

        public abstract void getFamilyInvite();

        public abstract void cancelFamily(String params);
    }
}

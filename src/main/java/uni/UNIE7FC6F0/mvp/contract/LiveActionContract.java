/*
 * Declares the presenter and model pair that loads live action data for an id and a time string.
 */
package uni.UNIE7FC6F0.mvp.contract;

import io.reactivex.Observable;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;

public interface LiveActionContract {

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, LiveActionContract.Model> {
        public abstract void getLiveAction(int id, String pageItme);
    }

    interface Model extends BaseModel {
        /**
         * The presenter's second argument, pageItme, corresponds to classTime here.
         */
        Observable<BaseResponse> getLiveAction(int id, String classTime);


    }

}

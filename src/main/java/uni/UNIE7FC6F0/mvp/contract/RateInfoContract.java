/*
 * Declares the presenter and model pair that loads heart rate info for a single date string and
 * reports a BaseResponse to the view.
 */
package uni.UNIE7FC6F0.mvp.contract;

import io.reactivex.Observable;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;

public interface RateInfoContract {

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, RateInfoContract.Model> {
        public abstract void getHeartRatInfo(String time);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse> getHeartRatInfo(String date);


    }

}

/*
 * Model and presenter for a paged list that supports unbinding: getData takes page and pageSize,
 * and unBind takes a parameter map. Presenter methods match the Model by name and arguments, and
 * results go to a BaseView of BaseResponse.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;

public interface SubscribeCoachContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> unBind(HashMap<String, Object> map);

        Observable<BaseResponse> getData(int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, Model> {
        public abstract void getData(int page, int pageSize);

        public abstract void unBind(HashMap<String, Object> map);
    }
}

/*
 * Pairs a model with two map-based requests, getAlterCode and getDataPhone, with a presenter whose
 * single getData takes a map plus an int type, so the implementation chooses the request; results
 * go to a BaseView of BaseResponse.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;

public interface AlterContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> getAlterCode(HashMap<String, Object> map);

        Observable<BaseResponse> getDataPhone(HashMap<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, Model> {
        public abstract void getData(HashMap<String, Object> map, int type);
    }
}

/*
 * Declares the user model and presenter, which do not match one to one: the presenter's getData
 * takes an int type, while the Model has two requests without arguments, getDataHeader and
 * getDataHealth.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;

public interface UserContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> getDataHeader();

        Observable<BaseResponse> getDataHealth();

        Observable<BaseResponse> getMessageList(int page, int pageSize);

        Observable<BaseResponse> getTrainData(HashMap<String, Object> map);

        Observable<BaseResponse> getMessageNum();

        Observable<BaseResponse> getHeartEquipment(int type);
    }

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, Model> {
        public abstract void getData(int type);

        public abstract void getMessageList(int page, int pageSize);

        public abstract void getTrainData(HashMap<String, Object> map);

        /**
         * getDeviceList has no matching request in this Model.
         */
        public abstract void getDeviceList();

        public abstract void getMessageNum();

        /**
         * type goes to the Model request of the same name.
         */
        public abstract void getHeartEquipment(int type);
    }
}

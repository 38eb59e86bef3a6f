package uni.UNIE7FC6F0.mvp.contract;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;

public interface VIPContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> getVipInfo();

        /**
         * Records use an Object-valued map, while the VIP info and user info calls take no
         * arguments.
         */
        Observable<BaseResponse> getVipRecordsList(HashMap<String, Object> map);

        Observable<BaseResponse> getUserInfo();
    }

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, Model> {
        /**
         * Each presenter call has a Model call of the same name and the same arguments.
         */
        public abstract void getVipInfo();

        public abstract void getVipRecordsList(HashMap<String, Object> map);

        public abstract void getUserInfo();

    }
}

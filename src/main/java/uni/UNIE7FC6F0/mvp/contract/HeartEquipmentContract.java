/*
 * Declares the presenter and model pair for heart equipment: fetching a training list and binding
 * a heart device, with requests given as key-value maps.
 */
package uni.UNIE7FC6F0.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;

public interface HeartEquipmentContract {

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, HeartEquipmentContract.Model> {

        public abstract void getTrainList(HashMap<String, Object> map);

        /**
         * The presenter version takes an extra int type, while the model version receives only the
         * map.
         */
        public abstract void bindHeartEquipment(HashMap<String, Object> map, int type);

    }


    interface Model extends BaseModel {

        Observable<BaseResponse> getTrainList(HashMap<String, Object> map);

        Observable<BaseResponse> bindHeartEquipment(HashMap<String, Object> map);

    }

}

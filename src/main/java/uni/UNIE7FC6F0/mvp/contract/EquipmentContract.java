/*
 * Pairs an abstract presenter with a model interface for equipment requests: adding and unbinding
 * Bluetooth equipment, binding and searching heart equipment, and fetching user, main, Bluetooth
 * and OTA update information. Presenter methods return nothing and are bound by generics to a
 * BaseView<BaseResponse> and this Model. Each Model method returns an Observable of the server
 * response.
 */
package uni.UNIE7FC6F0.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.view.equipment.protocol.EquipmentUpdateBean;

public interface EquipmentContract {

    /**
     * Concrete presenters implement these entry points, and the generic parameters tie each one to
     * a view that receives BaseResponse and to the Model below.
     */
    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, EquipmentContract.Model> {
        public abstract void addBluetoothEquipment(HashMap<String, Object> map);

        public abstract void unBindBluetoothEquipment(HashMap<String, Object> map, int id);

        public abstract void bindHeartEquipment(HashMap<String, Object> map);

        public abstract void searchHeartEquipment(HashMap<String, Object> map);

        public abstract void getUserEquipment(String token, String deviceId);

        public abstract void getMainEquipment(int status);

        public abstract void getBluetoothInfo(String name, String code);

        public abstract void getEquipmentOTA(String mac, String deviceName, String deviceCode, String salt, int equipmentType);

        public abstract void getDeviceConnectExplain(String productKey);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse> addBluetoothEquipment(HashMap<String, Object> map);

        Observable<BaseResponse> unBindBluetoothEquipment(HashMap<String, Object> map, int id);

        Observable<BaseResponse> bindHeartEquipment(HashMap<String, Object> map);

        Observable<BaseResponse> searchHeartEquipment(HashMap<String, Object> map);

        Observable<BaseResponse> getUserEquipment(String token, String deviceId);

        Observable<BaseResponse> getMainEquipment(int status);

        Observable<BaseResponse> getBluetoothInfo(String name, String code);

        /**
         * Unlike the other calls, the OTA result is typed, so callers read an EquipmentUpdateBean
         * from the response data instead of an untyped payload.
         */
        Observable<BaseResponse<EquipmentUpdateBean>> getEquipmentOTA(String mac, String deviceName, String deviceCode, String salt, int equipmentType);


    }


}

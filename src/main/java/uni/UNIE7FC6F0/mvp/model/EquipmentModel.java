/*
 * Implements the equipment model by forwarding each call to the shared API service obtained from
 * the ApiEngine singleton. RxSchedulers.switchThread is composed onto every returned Observable,
 * so thread handling is applied in one place for all requests. The class keeps no state, and each
 * method builds a fresh request Observable on every call.
 */
package uni.UNIE7FC6F0.mvp.model;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.mvp.contract.EquipmentContract;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.view.equipment.protocol.EquipmentUpdateBean;

public class EquipmentModel implements EquipmentContract.Model {

    @Override
    public Observable<BaseResponse> getUserEquipment(String token, String deviceId) {
        // Token and device id are passed through unchanged, with no validation or null check here.
        return ApiEngine.getInstance().getApiService().getUserEquipment(token, deviceId).compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> getMainEquipment(int id) {
        return ApiEngine.getInstance().getApiService().getMainEquipment(id).compose(RxSchedulers.switchThread());


    }

    @Override
    public Observable<BaseResponse> getBluetoothInfo(String name, String code) {
        // Name and code are forwarded as given to look up Bluetooth info.
        return ApiEngine.getInstance().getApiService().getBluetoothInfo(name, code).compose(RxSchedulers.switchThread());


    }

    @Override
    public Observable<BaseResponse> addBluetoothEquipment(HashMap<String, Object> map) {
        return ApiEngine.getInstance().getApiService().addBluetoothEquipment(map).compose(RxSchedulers.switchThread());


    }

    @Override
    public Observable<BaseResponse> unBindBluetoothEquipment(HashMap<String, Object> map, int id) {
        return ApiEngine.getInstance().getApiService().unBindBluetoothEquipment(map).compose(RxSchedulers.switchThread());


    }

    @Override
    public Observable<BaseResponse> searchHeartEquipment(HashMap<String, Object> map) {
        return ApiEngine.getInstance().getApiService().searchHeartEquipment(map).compose(RxSchedulers.switchThread());


    }

    @Override
    public Observable<BaseResponse> bindHeartEquipment(HashMap<String, Object> map) {
        return ApiEngine.getInstance().getApiService().bindHeartEquipment(map).compose(RxSchedulers.switchThread());


    }

    @Override
    public Observable<BaseResponse<EquipmentUpdateBean>> getEquipmentOTA(String mac, String deviceName, String deviceCode, String salt, int equipmentType) {
        // All five OTA arguments, including the salt and the equipment type, are forwarded in the
        // same order, and the typed response carries an EquipmentUpdateBean.
        return ApiEngine.getInstance().getApiService().getEquipmentOTA(mac, deviceName, deviceCode, salt, equipmentType).compose(RxSchedulers.switchThread());

    }

}

/*
 * Sends equipment binding, unbinding, heart-rate device search, main-equipment, OTA and
 * connect-help requests and delivers each reply to a single BaseView. Most methods share the
 * private observer factory, which closes over a model code, stamps it on the response on success
 * before calling mView.onSucceed, and passes the failure text straight to mView.onFail.
 * getEquipmentOTA, getDeviceConnectExplain and getAdvert build their own observers instead. Every
 * request's subscription is registered through addDisposable.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.bean.AdvertBean;
import uni.UNIE7FC6F0.mvp.contract.EquipmentContract;
import uni.UNIE7FC6F0.mvp.model.EquipmentModel;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.view.equipment.protocol.EquipmentUpdateBean;

/**
 * Equipment requests go through EquipmentModel; each reply is tagged with the model code the
 * screens switch on. getAdvert and getDeviceConnectExplain go straight through ApiEngine.
 */
public class EquipmentPresenter extends EquipmentContract.Presenter {

    /**
     * Both inherited fields have to be set before any request, because every observer calls mView
     * directly.
     */
    public EquipmentPresenter(BaseView<BaseResponse> mView) {
        this.mView = mView;
        this.mModel = new EquipmentModel();
    }

    @Override
    public void addBluetoothEquipment(HashMap<String, Object> map) {
        addDisposable(mModel.addBluetoothEquipment(map).subscribeWith(observer(18)));
    }

    /**
     * id is the model code the reply carries (45, 46, 101: the screens tell unbind paths apart).
     */
    @Override
    public void unBindBluetoothEquipment(HashMap<String, Object> map, int id) {
        // The same id goes both to the model call and into the observer, so the caller picks the
        // tag.
        addDisposable(mModel.unBindBluetoothEquipment(map, id).subscribeWith(observer(id)));
    }

    @Override
    public void bindHeartEquipment(HashMap<String, Object> map) {
        addDisposable(mModel.bindHeartEquipment(map).subscribeWith(observer(64)));
    }

    @Override
    public void searchHeartEquipment(HashMap<String, Object> map) {
        addDisposable(mModel.searchHeartEquipment(map).subscribeWith(observer(63)));
    }

    @Override
    public void getUserEquipment(String token, String deviceId) {
        addDisposable(mModel.getUserEquipment(token, deviceId).subscribeWith(observer(19)));
    }

    @Override
    public void getMainEquipment(int status) {
        // status serves as both the request parameter and the reply tag, so getMainEquipment(2)
        // reaches the view tagged 2.
        addDisposable(mModel.getMainEquipment(status).subscribeWith(observer(status)));
    }

    @Override
    public void getBluetoothInfo(String name, String code) {
        // This is tagged 19, the same as getUserEquipment, so the two replies share a code.
        addDisposable(mModel.getBluetoothInfo(name, code).subscribeWith(observer(19)));
    }

    /**
     * equipmentType is the model code of the reply (0: update check after binding, 1: version shown).
     */
    @Override
    public void getEquipmentOTA(String mac, String deviceName, String deviceCode, String salt, int equipmentType) {
        // A dedicated observer is used because the reply is typed with EquipmentUpdateBean, which
        // the factory's raw BaseResponse does not carry.
        addDisposable(mModel.getEquipmentOTA(mac, deviceName, deviceCode, salt, equipmentType)
                .subscribeWith(new BaseObserver<BaseResponse<EquipmentUpdateBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<EquipmentUpdateBean> response) {
                        response.setModel(equipmentType);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String e) {
                        mView.onFail(e);
                    }
                }));
    }

    @Override
    public void getDeviceConnectExplain(String productKey) {
        // This goes straight through ApiEngine with the thread switch composed here, and the reply
        // is tagged 109.
        addDisposable(ApiEngine.getInstance().getApiService().getDeviceConnectExplain(productKey)
                .compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        response.setModel(109);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String e) {
                        mView.onFail(e);
                    }
                }));
    }

    /**
     * Each call returns a fresh observer that closes over model, so requests running at the same
     * time keep their own codes.
     */
    private BaseObserver<BaseResponse> observer(int model) {
        return new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                response.setModel(model);
                mView.onSucceed(response);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        };
    }

    public void getMainEquipment(int type, int isVip) {
    }

    public void getAdvert(String position) {
        addDisposable(ApiEngine.getInstance().getApiService().getAdvert("lanvoria_app", position)
                .compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse<AdvertBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<AdvertBean> response) {
                        // Tagged 1000, the same code as CoursePresenter's getAdvert.
                        response.setModel(1000);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String e) {
                        mView.onFail(e);
                    }
                }));
    }
}

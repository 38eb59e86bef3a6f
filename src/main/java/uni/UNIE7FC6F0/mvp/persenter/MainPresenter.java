/*
 * Runs start-up work for the main screen. It caches the disclaimer flag and loads the user profile
 * into preferences and the application. It fetches heart-rate warning settings when the user's
 * safety mode needs them, restores a bound heart-rate device and starts its Bluetooth connection,
 * and fetches the auto-store record for the view. Only getAutoStoreRecord reports to the view and
 * is tracked with addDisposable. The other calls write their results into shared singletons or
 * preferences and ignore failures.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.cc.control.BluetoothManager;
import com.cc.control.bean.DevicePropertyBean;
import com.evvevik.common.CommonApp;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.HeartRateWarningBean;
import com.evvevik.common.bean.IntegerEvent;
import com.evvevik.common.bean.UserInfoBean;
import com.evvevik.common.heartrate.mode.HeartRateSafetyMode;
import com.evvevik.common.heartrate.mode.HeartRateSafetyModeResolver;
import com.evvevik.common.utils.BluetoothConnectJumpTo;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.SPUtils;
import com.evvevik.device.bean.DeviceHeartDetailBean;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.contract.MainContract;
import uni.UNIE7FC6F0.mvp.model.MainModel;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.BaseObserverFormat;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class MainPresenter extends MainContract.Presenter {

    public MainPresenter(BaseView<BaseResponse> mView) {
        this.mModel = new MainModel();
        this.mView = mView;
    }

    /**
     * 协议相关
     */
    public void getDisclaimer() {
        // Works like LoginPresenter.getDisclaimer: the flag is stored only when the response and
        // data are non-null, and a failure leaves the stored flag unchanged.
        ApiEngine.getInstance().getApiService().getAgreeDisclaimer(1).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<BaseResponse<Boolean>>() {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response) {
                if (response != null && response.getData() != null) {
                    SPUtils.putBooleanValue("sp_judge_agree_claimer", response.getData());
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    public void getUserInfo() {
        ApiEngine.getInstance().getApiService().getUserInfo().compose(RxSchedulers.switchThread()).subscribe(new BaseObserverFormat<BaseResponse<UserInfoBean>>() {
            @Override
            protected void onSuccess(BaseResponse<UserInfoBean> response) {
                // A null response or null data stops here, so nothing is saved and no event is
                // posted.
                if (response == null) {
                    return;
                }
                UserInfoBean userInfoBean = response.getData();

                if (userInfoBean == null) {
                    return;
                }

                // The avatar and VIP flag go to user preferences and the full bean goes to
                // MyApplication before the safety mode is resolved. The bean must carry both basic
                // and member data.
                PreferenceManager.getInstance().getUserPreferences().saveUserAvatar(userInfoBean.getUserBasicDataDTO().getAvatar());
                PreferenceManager.getInstance().getUserPreferences().saveVIP(userInfoBean.getMemberInfoDataDTO().isMember());
                MyApplication.instance.setUserInfoBean(userInfoBean);

                HeartRateSafetyModeResolver resolver = HeartRateSafetyModeResolver.INSTANCE;
                HeartRateSafetyMode safetyMode = resolver.resolve(userInfoBean);
                // Only LEGACY_WARNING mode loads the warning settings; any other mode leaves
                // CommonApp's warning bean as it was.
                if (safetyMode == HeartRateSafetyMode.LEGACY_WARNING) {
                    getRateWarningInfo();
                }

                // The event is posted only after the profile has been stored, so subscribers that
                // read MyApplication's user info see the new data.
                EventBus.getDefault().post(new IntegerEvent(1));
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    /**
     * Asks for the bound device of type 100. When one is returned, it saves the device in
     * BluetoothManager's connect map and then passes its address, type and name to goConnect.
     * Failures are ignored.
     */
    public void getHeartInfo(Context context) {
        ApiEngine.getInstance().getApiService()
                .getHeartDeviceDetail(100)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseResponse<DeviceHeartDetailBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<DeviceHeartDetailBean> response) {
                        DeviceHeartDetailBean data = response.getData();
                        // Missing data or an origin id of "0" ends here: no device is saved and no
                        // connection starts.
                        if (data == null || TextUtils.equals(data.getOriginId(), "0")) {
                            return;
                        }

                        // The device gets the returned MAC, the same type string "100" as the
                        // request, and fixed service and characteristic UUIDs. Its name is set
                        // afterwards from the returned Bluetooth name.
                        DevicePropertyBean heartRateDevice = new DevicePropertyBean(
                                data.getMac(),
                                "100",
                                UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"),
                                UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb")
                        );
                        heartRateDevice.setName(data.getBluetoothName());
                        BluetoothManager.INSTANCE.saveConnectMap(heartRateDevice);

                        BluetoothConnectJumpTo.INSTANCE.goConnect(
                                heartRateDevice.getAddress(),
                                heartRateDevice.getType(),
                                heartRateDevice.getName(),
                                false,
                                0
                        );
                    }

                    @Override
                    protected void onFailure(String msg) {
                    }
                });
    }

    public void getRateWarningInfo() {
        ApiEngine.getInstance().getApiService().getHeartRateWarning().compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseResponse<HeartRateWarningBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<HeartRateWarningBean> response) {
                        // A missing response or missing data leaves the current warning bean in
                        // CommonApp untouched.
                        if (response == null || response.getData() == null) {
                            return;
                        }

                        CommonApp.instance.setRateWarningBean(response.getData());
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }

    public void getAutoStoreRecord() {
        addDisposable(ApiEngine.getInstance().getApiService().getAutoStoreRecord()
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // Model code 118 tags this result for the view's shared onSucceed.
                        baseResponse.setModel(118);
                        mView.onSucceed(baseResponse);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.onFail(msg);
                    }
                }));
    }
}

// Stand-in for the iComon scale SDK: initialises, but a scan finds no scale, so no reading ever
// arrives; devices are only remembered when added.
package cn.icomon.icdevicemanager;

import java.util.HashSet;
import java.util.Set;

import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;
import cn.icomon.icdevicemanager.model.other.ICDeviceManagerConfig;

public class ICDeviceManager {
    private static final ICDeviceManager INSTANCE = new ICDeviceManager();
    private final Set<String> devices = new HashSet<>();
    private final BodyFatAlgorithmsManager bodyFatAlgorithmsManager = new BodyFatAlgorithmsManager();
    private ICDeviceManagerDelegate delegate;
    private boolean initialized;

    public static ICDeviceManager shared() {
        return INSTANCE;
    }

    public void setDelegate(ICDeviceManagerDelegate delegate) {
        this.delegate = delegate;
    }

    public void initMgrWithConfig(ICDeviceManagerConfig config) {
        initialized = true;
        if (delegate != null) {
            delegate.onInitFinish(true);
        }
    }

    public void updateUserInfo(ICUserInfo userInfo) {
    }

    public void scanDevice(ICScanDeviceDelegate scanDelegate) {
    }

    public void stopScan() {
    }

    public void addDevice(ICDevice device, ICAddDeviceCallBack callBack) {
        ICConstant.ICAddDeviceCallBackCode code;
        if (!initialized) {
            code = ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndSDKNotInit;
        } else if (device == null || device.macAddr == null) {
            code = ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndDeviceParamError;
        } else if (!devices.add(device.macAddr)) {
            code = ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndExist;
        } else {
            code = ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess;
        }
        if (callBack != null) {
            callBack.onCallBack(device, code);
        }
    }

    public void removeDevice(ICDevice device, ICRemoveDeviceCallBack callBack) {
        if (device != null) {
            devices.remove(device.macAddr);
        }
        if (callBack != null) {
            callBack.onCallBack(device, initialized
                    ? ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeSuccess
                    : ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeFailedAndSDKNotInit);
        }
    }

    public BodyFatAlgorithmsManager getBodyFatAlgorithmsManager() {
        return bodyFatAlgorithmsManager;
    }

    public interface ICScanDeviceDelegate {
        void onScanResult(ICDevice device);
    }

    public interface ICAddDeviceCallBack {
        void onCallBack(ICDevice device, ICConstant.ICAddDeviceCallBackCode code);
    }

    public interface ICRemoveDeviceCallBack {
        void onCallBack(ICDevice device, ICConstant.ICRemoveDeviceCallBackCode code);
    }

    /** Without the vendor's algorithms the stored reading is returned unchanged. */
    public static class BodyFatAlgorithmsManager {
        public ICWeightData reCalcBodyFatWithWeightData(ICWeightData data, ICUserInfo userInfo) {
            return data;
        }
    }
}

// Stand-in for the iComon scale SDK: initialises; a scan finds no scale and no reading arrives,
// unless the simulated devices are switched on (simdevices.SimDevices): then a scan finds the
// simulated body-fat scale, adding it connects it, and its weighings arrive as weight data (the
// settling weights, then the stable weight with the impedance and the BMI for the user's height).
package cn.icomon.icdevicemanager;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import simdevices.SimDevices;
import simdevices.SimPeripheral;
import simdevices.SimScale;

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
    private ICUserInfo userInfo;
    private Handler handler;
    private ICScanDeviceDelegate scan;

    public static ICDeviceManager shared() {
        return INSTANCE;
    }

    public void setDelegate(ICDeviceManagerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The config argument is ignored and initialisation always succeeds at once;
     * onInitFinish(true) reaches the delegate only if setDelegate was called before this. The
     * iComon SDK, by contrast, reads its settings from this config.
     */
    public void initMgrWithConfig(ICDeviceManagerConfig config) {
        initialized = true;
        if (delegate != null) {
            delegate.onInitFinish(true);
        }
    }

    public void updateUserInfo(ICUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    private Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Reports each scale in range, on the main thread. */
    public void scanDevice(ICScanDeviceDelegate scanDelegate) {
        scan = scanDelegate;
        SimScale scale = SimDevices.isOn() ? SimDevices.scale() : null;
        if (!initialized || scale == null || scanDelegate == null) {
            return;
        }
        handler().postDelayed(() -> {
            if (scan == scanDelegate) {
                ICDevice device = new ICDevice();
                device.macAddr = scale.address;
                device.name = scale.name;
                device.type = ICConstant.ICDeviceType.ICDeviceTypeFatScale;
                scanDelegate.onScanResult(device);
            }
        }, 500);
    }

    public void stopScan() {
        scan = null;
    }

    /** Links an added simulated scale: connection state and weighings go to the delegate. */
    private void link(ICDevice device) {
        SimPeripheral peripheral = SimDevices.find(device.macAddr);
        if (!(peripheral instanceof SimScale)) {
            return;
        }
        SimScale scale = (SimScale) peripheral;
        scale.setReading((kg, impedance, stable) -> handler().post(() -> {
            if (delegate != null && devices.contains(device.macAddr)) {
                delegate.onReceiveWeightData(device, weighing(kg, impedance, stable));
            }
        }));
        scale.connect(new SimPeripheral.Link() {
            @Override
            public void onNotify(java.util.UUID service, java.util.UUID character, byte[] value) {
            }

            @Override
            public void onDisconnected() {
                handler().post(() -> {
                    if (delegate != null) {
                        delegate.onDeviceConnectionChanged(device, ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected);
                    }
                });
            }
        });
        handler().postDelayed(() -> {
            if (delegate != null && devices.contains(device.macAddr)) {
                delegate.onDeviceConnectionChanged(device, ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected);
            }
        }, 300);
    }

    private ICWeightData weighing(double kg, int impedance, boolean stable) {
        ICWeightData data = new ICWeightData();
        data.weight_kg = kg;
        data.imp = impedance;
        data.isStabilized = stable;
        return stable ? bodyFatAlgorithmsManager.reCalcBodyFatWithWeightData(data, userInfo) : data;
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
            link(device);
        }
        if (callBack != null) {
            callBack.onCallBack(device, code);
        }
    }

    public void removeDevice(ICDevice device, ICRemoveDeviceCallBack callBack) {
        if (device != null && devices.remove(device.macAddr)) {
            SimPeripheral peripheral = SimDevices.find(device.macAddr);
            if (peripheral instanceof SimScale) {
                ((SimScale) peripheral).setReading(null);
                peripheral.disconnect();
            }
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

    /**
     * Without the vendor's algorithms only the BMI is worked out (weight over height squared, one
     * decimal); the other body composition values of the reading stay as they are.
     */
    public static class BodyFatAlgorithmsManager {
        public ICWeightData reCalcBodyFatWithWeightData(ICWeightData data, ICUserInfo userInfo) {
            if (data != null && userInfo != null && userInfo.height > 0) {
                double metres = userInfo.height / 100.0;
                data.bmi = Math.round(data.weight_kg / (metres * metres) * 10) / 10.0;
            }
            return data;
        }
    }
}

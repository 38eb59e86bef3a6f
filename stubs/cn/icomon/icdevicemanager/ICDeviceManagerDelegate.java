// Stand-in for the iComon scale SDK: callbacks of the device manager.
package cn.icomon.icdevicemanager;

import java.util.List;

import cn.icomon.icdevicemanager.model.data.ICCoordData;
import cn.icomon.icdevicemanager.model.data.ICKitchenScaleData;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.data.ICSkipData;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

public interface ICDeviceManagerDelegate {
    void onInitFinish(boolean bSuccess);

    void onBleState(ICConstant.ICBleState state);

    void onDeviceConnectionChanged(ICDevice device, ICConstant.ICDeviceConnectState state);

    void onNodeConnectionChanged(ICDevice device, int nodeId, ICConstant.ICDeviceConnectState state);

    void onReceiveWeightData(ICDevice device, ICWeightData data);

    void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data);

    void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data);

    void onReceiveWeightHistoryData(ICDevice device, ICWeightHistoryData data);

    void onReceiveBattery(ICDevice device, int battery, Object ext);

    void onReceiveRSSI(ICDevice device, int rssi);

    void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo);

    void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit unit);

    void onReceiveUserInfo(ICDevice device, ICUserInfo userInfo);

    void onReceiveUserInfoList(ICDevice device, List<ICUserInfo> userInfoList);

    void onReceiveHR(ICDevice device, int hr);

    void onReceiveCoordData(ICDevice device, ICCoordData coordData);

    void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent);

    void onReceiveDebugData(ICDevice device, int type, Object data);

    void onReceiveConfigWifiResult(ICDevice device, ICConstant.ICConfigWifiState state);

    void onReceiveSkipData(ICDevice device, ICSkipData skipData);

    void onReceiveHistorySkipData(ICDevice device, ICSkipData skipHistoryData);

    void onReceiveKitchenScaleData(ICDevice device, ICKitchenScaleData data);

    void onReceiveKitchenScaleUnitChanged(ICDevice device, ICConstant.ICKitchenScaleUnit unit);

    void onReceiveRulerData(ICDevice device, ICRulerData data);

    void onReceiveRulerHistoryData(ICDevice device, ICRulerData historyData);

    void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode);

    void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit);
}

// Stand-in for the iComon scale SDK: its enumerations.
package cn.icomon.icdevicemanager.model.other;

public class ICConstant {
    public enum ICAddDeviceCallBackCode {
        ICAddDeviceCallBackCodeSuccess,
        ICAddDeviceCallBackCodeFailedAndSDKNotInit,
        ICAddDeviceCallBackCodeFailedAndExist,
        ICAddDeviceCallBackCodeFailedAndDeviceParamError
    }

    public enum ICRemoveDeviceCallBackCode { ICRemoveDeviceCallBackCodeSuccess, ICRemoveDeviceCallBackCodeFailedAndSDKNotInit }

    public enum ICBleState { ICBleStateUnknown, ICBleStatePoweredOff, ICBleStatePoweredOn }

    public enum ICDeviceConnectState { ICDeviceConnectStateConnected, ICDeviceConnectStateDisconnected }

    public enum ICDeviceType {
        ICDeviceTypeUnknown, ICDeviceTypeWeightScale, ICDeviceTypeFatScale, ICDeviceTypeFatScaleWithTemperature
    }

    public enum ICMeasureStep {
        ICMeasureStepMeasureWeightData, ICMeasureStepMeasureCenterData, ICMeasureStepMeasureOver
    }

    public enum ICSexType { ICSexTypeMale, ICSexTypeFemal }

    public enum ICPeopleType { ICPeopleTypeNormal }

    public enum ICKitchenScaleUnit { ICKitchenScaleUnitG }

    public enum ICRulerUnit { ICRulerUnitInch }

    public enum ICRulerMeasureMode { ICRulerMeasureModeLength }

    /**
     * Only kilograms is listed here; the iComon SDK's weight unit enum also has other units, such
     * as pounds.
     */
    public enum ICWeightUnit { ICWeightUnitKg }

    public enum ICUpgradeStatus { ICUpgradeStatusSuccess, ICUpgradeStatusFail }

    public enum ICConfigWifiState { ICConfigWifiStateSuccess, ICConfigWifiStateFail }
}

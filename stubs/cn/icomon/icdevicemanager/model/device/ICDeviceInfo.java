// Stand-in for the iComon scale SDK: device information of a scale.
package cn.icomon.icdevicemanager.model.device;

public class ICDeviceInfo {
}

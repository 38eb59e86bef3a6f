// Stand-in for the iComon scale SDK: a scale, known by its MAC address.
package cn.icomon.icdevicemanager.model.device;

import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICDevice {
    public String macAddr;
    public String name;
    public ICConstant.ICDeviceType type = ICConstant.ICDeviceType.ICDeviceTypeUnknown;
}

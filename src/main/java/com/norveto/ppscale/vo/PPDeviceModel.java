/*
 * Describes one scale across three concerns: identity (mac and name, plus model, software and
 * serial strings), how its data is interpreted (calculation and accuracy types, power and function
 * codes) and scan details (rssi and advertising layout). PPSearchManager fills the mac, name and
 * rssi. Controllers and send managers read deviceMac to address the device, and PPUtil's
 * formatting depends on the accuracy type's code.
 */
package com.norveto.ppscale.vo;

/**
 * 一台秤的信息; 广播类秤的数据在广播包中, advLength 为广播数据字节数, macAddressStart 为 mac 在其中的起始字节
 */
public class PPDeviceModel {
    private String deviceMac;
    private String deviceName;
    /**
     * Defaults to alternating calculation until a caller sets another type.
     */
    private PPScaleDefine.PPDeviceCalcuteType deviceCalcuteType = PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate;
    /**
     * Defaults to 0.01 precision, which PPUtil.getWeightValueD formats with one decimal.
     */
    private PPScaleDefine.PPDeviceAccuracyType deviceAccuracyType = PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01;
    /** PPScaleDefine.PPDevicePowerType 的 type */
    private int devicePower = PPScaleDefine.PPDevicePowerType.PPDevicePowerTypeBattery.getType();
    /** PPScaleDefine.PPDeviceFuncType 的位组合 */
    private int deviceFuncType;
    /**
     * Signal strength from the scan result, 0 until set.
     */
    private int rssi;
    private int advLength;
    private int macAddressStart;
    private String modelNumber;
    private String softwareVersion;
    private String serialNumber;

    /**
     * Sets only the mac and name, with no null checks, and the other fields keep their defaults.
     */
    public PPDeviceModel(String deviceMac, String deviceName) {
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
    }

    public String getDeviceMac() { return deviceMac; }
    public void setDeviceMac(String deviceMac) { this.deviceMac = deviceMac; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public PPScaleDefine.PPDeviceCalcuteType getDeviceCalcuteType() { return deviceCalcuteType; }
    public void setDeviceCalcuteType(PPScaleDefine.PPDeviceCalcuteType type) { this.deviceCalcuteType = type; }
    public PPScaleDefine.PPDeviceAccuracyType getDeviceAccuracyType() { return deviceAccuracyType; }
    public void setDeviceAccuracyType(PPScaleDefine.PPDeviceAccuracyType type) { this.deviceAccuracyType = type; }
    /**
     * Returns the power type's int code, 1 (battery) by default, to compare with
     * PPDevicePowerType.getType().
     */
    public int getDevicePower() { return devicePower; }
    public void setDevicePower(int devicePower) { this.devicePower = devicePower; }
    /**
     * Test a feature with a mask. For example, 11 = weight 1 + fat 2 + history 8, so (11 &
     * PPDeviceFuncTypeHistory.getType()) != 0 is true.
     */
    public int getDeviceFuncType() { return deviceFuncType; }
    public void setDeviceFuncType(int deviceFuncType) { this.deviceFuncType = deviceFuncType; }
    public int getRssi() { return rssi; }
    public void setRssi(int rssi) { this.rssi = rssi; }
    public int getAdvLength() { return advLength; }
    public void setAdvLength(int advLength) { this.advLength = advLength; }
    public int getMacAddressStart() { return macAddressStart; }
    public void setMacAddressStart(int macAddressStart) { this.macAddressStart = macAddressStart; }
    public String getModelNumber() { return modelNumber; }
    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
    public String getSoftwareVersion() { return softwareVersion; }
    public void setSoftwareVersion(String softwareVersion) { this.softwareVersion = softwareVersion; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }

    @Override
    public String toString() {
        // Leaves out rssi, accuracy, power, versions and serial.
        return "PPDeviceModel(mac=" + deviceMac + ", name=" + deviceName + ", calcute=" + deviceCalcuteType
                + ", func=" + deviceFuncType + ")";
    }
}

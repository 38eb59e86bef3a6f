/*
 * Holds one device's update and version details as plain fields: a device MAC, current and target
 * version strings, an update log, a version address and several int flags. It has no logic beyond
 * getters and setters, so whatever fills it decides what the int codes mean. Implementing
 * Serializable lets the whole bean go through Java serialization as one object.
 */
package uni.UNIE7FC6F0.view.equipment.protocol;

import java.io.Serializable;

public class EquipmentUpdateBean implements Serializable {
    private String deviceMac;
    /**
     * Kept as an int rather than a boolean, like isPop, isOta, otaType and updateType; nothing in
     * this class reads or checks their values.
     */
    private int isLastVersion;

    private int isPop;

    private String nowVersion;

    private String updateLog;

    /**
     * Starts as true, so a bean whose setter is never called reports true from isUpdateNow. The
     * int flags start at 0 instead.
     */
    private boolean updateNow = true;

    private int isOta;

    private String equipModelId;

    private int otaType;
    private int updateType;
    private String code;
    private String version;
    private String versionAddress;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getIsLastVersion() {
        return isLastVersion;
    }

    public void setIsLastVersion(int isLastVersion) {
        this.isLastVersion = isLastVersion;
    }

    public int getIsPop() {
        return isPop;
    }

    public void setIsPop(int isPop) {
        this.isPop = isPop;
    }

    public String getNowVersion() {
        return nowVersion;
    }

    public void setNowVersion(String nowVersion) {
        this.nowVersion = nowVersion;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    /**
     * Uses the boolean "is" getter form, so property-based tools see this as "updateNow" and not
     * as "isUpdateNow".
     */
    public boolean isUpdateNow() {
        return updateNow;
    }

    public void setUpdateNow(boolean updateNow) {
        this.updateNow = updateNow;
    }

    public int getIsOta() {
        return isOta;
    }

    public void setIsOta(int isOta) {
        this.isOta = isOta;
    }

    public String getEquipModelId() {
        return equipModelId;
    }

    public void setEquipModelId(String equipModelId) {
        this.equipModelId = equipModelId;
    }

    public int getOtaType() {
        return otaType;
    }

    public void setOtaType(int otaType) {
        this.otaType = otaType;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionAddress() {
        return versionAddress;
    }

    public void setVersionAddress(String versionAddress) {
        this.versionAddress = versionAddress;
    }

    /**
     * Prints only some fields. deviceMac, isLastVersion and isPop are left out, so they never show
     * in logs built from this string.
     */
    @Override
    public String toString() {
        // Unset string fields print as 'null' inside the quotes, for example version='null',
        // because string concatenation turns a null reference into the text null.
        return "EquipmentUpdateBean{" +
                "equipModelId='" + equipModelId + '\'' +
                ", otaType=" + otaType +
                ", updateType=" + updateType +
                ", code='" + code + '\'' +
                ", version='" + version + '\'' +
                ", versionAddress='" + versionAddress + '\'' +
                ", isOta=" + isOta +
                ", updateNow=" + updateNow +
                ", updateLog='" + updateLog + '\'' +
                ", nowVersion='" + nowVersion + '\'' +
                '}';
    }
}

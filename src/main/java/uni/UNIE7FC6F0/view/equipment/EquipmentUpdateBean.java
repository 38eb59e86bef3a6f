/*
 * Serializable holder for one OTA info reply, which EquipmentInfoActivity hands to setIntentResult
 * when it opens the update screen. The server fields say whether a newer version exists, whether
 * to show a prompt and how the update is delivered. updateNow and nowVersion are set on the client
 * just before launch. toString lists most fields but leaves out isLastVersion and isPop.
 */
package uni.UNIE7FC6F0.view.equipment;

import java.io.Serializable;

public class EquipmentUpdateBean implements Serializable {
    private String equipModelId;
    private int otaType; //1：手动开启关闭 2：兼容蓝牙 3:非平台GATT升级
    /**
     * EquipmentInfoActivity passes updateType == 2 to the update dialog as its boolean flag.
     */
    private int updateType; //0：连接设备统一提示，提示弹框时要带上版本更新的疑惑 1：后台审核通过的版本提示后台审核通过的版本更新
    private String code;
    private String version;
    private String versionAddress;
    /**
     * EquipmentInfoActivity shows the update badge only for 0, while the update row opens the
     * update screen for any value other than 1.
     */
    private int isLastVersion; //0:有版本更新 1：最新版本
    /**
     * 1 makes EquipmentInfoActivity show the update prompt after a model 0 reply; any other value
     * shows nothing.
     */
    private int isPop;
    private int isOta; //0:关闭OTA升级 1:开启OTA升级
    /**
     * true when the update screen is opened from the prompt, false when it is opened from the
     * update row.
     */
    private boolean updateNow;
    private String updateLog;
    /**
     * Current firmware version, copied from the shown version text or from a device report before
     * the update screen opens.
     */
    private String nowVersion;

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

    @Override
    public String toString() {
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

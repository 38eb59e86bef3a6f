package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One equipment tab of the main page (App.getTab()): the type, how many devices the user bound of
 * it and those devices. deviceAddress is filled on the client with the mac of the connected one.
 */
public class EquipmentTypeBean implements Serializable {
    private String typeName;
    private String id;
    private int total;
    private List<EquipInfoDTO> equipInfo = new ArrayList<>();
    private String deviceAddress;
    private String mac;
    /** Name, alias and picture of the type's default device; equipId is that device's id. */
    private String equipId;
    private String name;
    private String bluetoothAlias;
    private String twoLevelImage;

    public EquipmentTypeBean() {
    }

    public EquipmentTypeBean(String typeName, String id) {
        this.typeName = typeName;
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<EquipInfoDTO> getEquipInfo() {
        return equipInfo;
    }

    public void setEquipInfo(List<EquipInfoDTO> equipInfo) {
        this.equipInfo = equipInfo;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getEquipId() {
        return equipId;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBluetoothAlias() {
        return bluetoothAlias;
    }

    public void setBluetoothAlias(String bluetoothAlias) {
        this.bluetoothAlias = bluetoothAlias;
    }

    public String getTwoLevelImage() {
        return twoLevelImage;
    }

    public void setTwoLevelImage(String twoLevelImage) {
        this.twoLevelImage = twoLevelImage;
    }

    /** A bound device of the type: code is its Bluetooth mac. */
    public static class EquipInfoDTO implements Serializable {
        private String code;
        private String equipId;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getEquipId() {
            return equipId;
        }

        public void setEquipId(String equipId) {
            this.equipId = equipId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

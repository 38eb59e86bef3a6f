/*
 * Wraps a device reported by the Bluetooth scan as its name and address. It also nests
 * EquipmentInfo, the server's description of a model. equals and hashCode agree on the address
 * alone, which hash-based sets and maps require, so a device whose name changes between reports is
 * still the same entry. EquipmentInfo is a separate Serializable holder whose mac field is its
 * only link to a found device.
 */
package uni.UNIE7FC6F0.bean;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;
import java.util.Objects;

/**
 * A device found by the Bluetooth scan. Two finds are the same device when their addresses match,
 * so repeated reports of one device are dropped.
 */
public class BluetoothBean {
    private final String name;
    private final String address;

    public BluetoothBean(BluetoothDevice device) {
        // The device name can be null while it is not yet known, so it falls back to an empty
        // string and getName here never returns null.
        this.name = device.getName() == null ? "" : device.getName();
        // The address is read only once. The bean never reads the device again, so later changes
        // to the device are not seen.
        this.address = device.getAddress();
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        // A null address equals only another null address, and a difference in name never breaks
        // equality.
        return o instanceof BluetoothBean && Objects.equals(address, ((BluetoothBean) o).address);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null address, which matches equals.
        return Objects.hashCode(address);
    }

    /**
     * The server's model entry for a found name; mac is set on the client to the found device.
     */
    public static class EquipmentInfo implements Serializable {
        private String oneLevelTypeName;

        public String getOneLevelTypeName() {
            return oneLevelTypeName;
        }

        public void setOneLevelTypeName(String oneLevelTypeName) {
            this.oneLevelTypeName = oneLevelTypeName;
        }

        private String oneLevelTypeId;
        private String twoTypeId;
        private String twoTypeName;
        private String equipName;
        private String image;
        private String mac;
        /**
         * isBinding, isLanvoria, otaType, communicationProtocol and eigenValue are int codes that
         * this class does not interpret. Each is 0 when the reply omits it.
         */
        private int isBinding;
        private int isLanvoria;
        private int otaType;
        private int communicationProtocol;
        private int eigenValue;

        public String getOneLevelTypeId() {
            return oneLevelTypeId;
        }

        public void setOneLevelTypeId(String oneLevelTypeId) {
            this.oneLevelTypeId = oneLevelTypeId;
        }

        public String getTwoTypeId() {
            return twoTypeId;
        }

        public void setTwoTypeId(String twoTypeId) {
            this.twoTypeId = twoTypeId;
        }

        public String getTwoTypeName() {
            return twoTypeName;
        }

        public void setTwoTypeName(String twoTypeName) {
            this.twoTypeName = twoTypeName;
        }

        public String getEquipName() {
            return equipName;
        }

        public void setEquipName(String equipName) {
            this.equipName = equipName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int getIsBinding() {
            return isBinding;
        }

        public void setIsBinding(int isBinding) {
            this.isBinding = isBinding;
        }

        public int getIsLanvoria() {
            return isLanvoria;
        }

        public void setIsLanvoria(int isLanvoria) {
            this.isLanvoria = isLanvoria;
        }

        public int getOtaType() {
            return otaType;
        }

        public void setOtaType(int otaType) {
            this.otaType = otaType;
        }

        public int getCommunicationProtocol() {
            return communicationProtocol;
        }

        public void setCommunicationProtocol(int communicationProtocol) {
            this.communicationProtocol = communicationProtocol;
        }

        public int getEigenValue() {
            return eigenValue;
        }

        public void setEigenValue(int eigenValue) {
            this.eigenValue = eigenValue;
        }
    }
}

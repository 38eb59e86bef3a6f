/*
 * Holds a page of the user's devices as records. Each record carries the device's ids and names, a
 * two-level type (an id and name for each level, plus an image for the second), productManual and
 * helpCenter Strings, protocol and OTA ints, and the connection flag. The outer class only holds
 * the list, and its getter returns that same list. Setting connectStatus on a record therefore
 * changes what every holder of the list sees.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's bound devices. code is the device's Bluetooth mac; connectStatus is set on
 * the client from the Bluetooth state.
 */
public class UserEquipmentBean implements Serializable {
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public static class Records implements Serializable {
        /**
         * Declared apart from the other fields, but an ordinary String property.
         */
        private String userVersion;

        public String getUserVersion() {
            return userVersion;
        }

        public void setUserVersion(String userVersion) {
            this.userVersion = userVersion;
        }

        /**
         * Server id of the bound device, separate from code.
         */
        private String id;
        private String code;
        private String name;
        /**
         * Kept next to name; both are Strings and set independently.
         */
        private String bluetoothAlias;
        /**
         * Each type level is an id and its name in separate Strings. The setters change one field
         * only, so updating a level means setting both.
         */
        private String oneLevelTypeId;
        private String oneLevelTypeName;
        private String twoLevelTypeId;
        private String twoLevelTypeName;
        /**
         * Only the second level has an image here.
         */
        private String twoLevelImage;
        private String productManual;
        private String helpCenter;
        /**
         * The int fields from here on read 0 until set.
         */
        private int isLanvoria;
        /**
         * An int, not an enum, so the setter accepts any value.
         */
        private int otaType;
        /**
         * An int code, 0 until set, and stored as given.
         */
        private int communicationProtocol;
        private int eigenValue;
        /**
         * A plain boolean, false until set, so a record built from a reply reads as not connected
         * until the client sets it.
         */
        private boolean connectStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public String getOneLevelTypeId() {
            return oneLevelTypeId;
        }

        public void setOneLevelTypeId(String oneLevelTypeId) {
            this.oneLevelTypeId = oneLevelTypeId;
        }

        public String getOneLevelTypeName() {
            return oneLevelTypeName;
        }

        public void setOneLevelTypeName(String oneLevelTypeName) {
            this.oneLevelTypeName = oneLevelTypeName;
        }

        public String getTwoLevelTypeId() {
            return twoLevelTypeId;
        }

        public void setTwoLevelTypeId(String twoLevelTypeId) {
            this.twoLevelTypeId = twoLevelTypeId;
        }

        public String getTwoLevelTypeName() {
            return twoLevelTypeName;
        }

        public void setTwoLevelTypeName(String twoLevelTypeName) {
            this.twoLevelTypeName = twoLevelTypeName;
        }

        public String getTwoLevelImage() {
            return twoLevelImage;
        }

        public void setTwoLevelImage(String twoLevelImage) {
            this.twoLevelImage = twoLevelImage;
        }

        public String getProductManual() {
            return productManual;
        }

        public void setProductManual(String productManual) {
            this.productManual = productManual;
        }

        public String getHelpCenter() {
            return helpCenter;
        }

        public void setHelpCenter(String helpCenter) {
            this.helpCenter = helpCenter;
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

        public boolean isConnectStatus() {
            return connectStatus;
        }

        /**
         * Mutates this record in place; because the page's getter shares its list, the change is
         * seen by anyone holding the list.
         */
        public void setConnectStatus(boolean connectStatus) {
            this.connectStatus = connectStatus;
        }
    }
}

/*
 * Carries a live course's configuration: a list of id/name/default-value entries and a nested
 * description of the connected equipment model. Both parts are plain mutable holders whose field
 * names match the JSON sample in the doc comment, so a mapper can fill them by name. Nothing is
 * validated. The only conversion is the fat-burning flag, which is stored as an int but read back
 * as a boolean.
 */
package uni.UNIE7FC6F0.bean.course;

import java.util.List;

public class LiveCourseConfigBean {
    /**
     * List of named settings. It stays null until set, so callers that iterate it must handle a
     * missing list.
     */
    private List<ConfigsDTO> configs;

    public List<ConfigsDTO> getConfigs() {
        return configs;
    }

    public void setConfigs(List<ConfigsDTO> configs) {
        this.configs = configs;
    }

    /**
     * equipModelInfo : {"id":"","communicationProtocol":0,"showDeviceData":false,"minResistance":0,"isFatBurningRate":0,"maxResistance":0,"showResistance":1,"isClean":1}
     */

    private EquipModelInfoDTO equipModelInfo;

    public EquipModelInfoDTO getEquipModelInfo() {
        return equipModelInfo;
    }

    public void setEquipModelInfo(EquipModelInfoDTO equipModelInfo) {
        this.equipModelInfo = equipModelInfo;
    }

    /**
     * Equipment model settings: resistance bounds, display switches and a protocol code. All are
     * kept as raw numbers except showDeviceData.
     */
    public static class EquipModelInfoDTO {
        /**
         * id :
         * communicationProtocol : 0
         * showDeviceData : false
         * minResistance : 0
         * isFatBurningRate : 0
         * maxResistance : 0
         * showResistance : 1
         * isClean : 1
         */

        private String id;
        private int communicationProtocol;
        private boolean showDeviceData;
        /**
         * minResistance and maxResistance are stored independently; nothing here keeps min at or
         * below max.
         */
        private int minResistance;
        private int isFatBurningRate;
        private int maxResistance;
        private int showResistance;
        private int isClean;
        /** 设备是否开启电磁控制 0-否 1-是 */
        private int isElectromagneticControl;

        public boolean isShowDeviceData() {
            return showDeviceData;
        }

        public void setShowDeviceData(boolean showDeviceData) {
            this.showDeviceData = showDeviceData;
        }

        public int getMinResistance() {
            return minResistance;
        }

        public void setMinResistance(int minResistance) {
            this.minResistance = minResistance;
        }

        /**
         * Only the value 1 counts as true; 0, 2 or any other stored number returns false. The
         * setter takes the raw int, so setIsFatBurningRate(1) makes this return true and
         * setIsFatBurningRate(2) makes it return false.
         */
        public boolean getIsFatBurningRate() {
            return isFatBurningRate == 1;
        }

        public void setIsFatBurningRate(int isFatBurningRate) {
            this.isFatBurningRate = isFatBurningRate;
        }

        public int getMaxResistance() {
            return maxResistance;
        }

        public void setMaxResistance(int maxResistance) {
            this.maxResistance = maxResistance;
        }

        public int getIsClean() {
            return isClean;
        }

        public void setIsClean(int isClean) {
            this.isClean = isClean;
        }

        public int getIsElectromagneticControl() {
            return isElectromagneticControl;
        }

        public void setIsElectromagneticControl(int isElectromagneticControl) {
            this.isElectromagneticControl = isElectromagneticControl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getCommunicationProtocol() {
            return communicationProtocol;
        }

        public void setCommunicationProtocol(int communicationProtocol) {
            this.communicationProtocol = communicationProtocol;
        }

        public int getShowResistance() {
            return showResistance;
        }

        public void setShowResistance(int showResistance) {
            this.showResistance = showResistance;
        }
    }

    /**
     * One configuration entry. defaultValue is kept as a String whatever kind of value it
     * represents, so callers parse it themselves.
     */
    public static class ConfigsDTO {
        private String defaultValue;
        private String id;
        private String name;

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

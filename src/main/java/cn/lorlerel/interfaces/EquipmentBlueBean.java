/*
 * Mutable holder for one device's Bluetooth details: service, write, notify and OTA UUIDs, MAC,
 * model and software revision. It also carries status values handed through callbacks. The
 * two-argument constructors set statusType together with either a progress or a connection flag,
 * and the no-argument one leaves every default. Setters store values as given, except
 * setOTACharacter, which ignores null. toString leaves out mtu, otaType, OTANotify and
 * bluetoothAlias, so logs show no value for those.
 */
package cn.lorlerel.interfaces;

import java.util.UUID;

/**
 * des:发送指令和返回内容分装对象
 **/
public class EquipmentBlueBean {

    /**
     * This field and the next five (through mac) are package-private, so classes in
     * cn.lorlerel.interfaces can read them without getters. The three strings start empty, not
     * null.
     */
    String modelNumber = "";
    String softwareRevision = "";
    UUID serviceUUID;
    UUID writeCharacterUUID;
    UUID notifyCharacterUUID;
    String mac = "";
    /**
     * Stays 0 unless setCommunicationProtocol is called; the class does not check or limit its
     * value.
     */
    private int communicationProtocol;
    private UUID OTAService;
    private UUID OTACharacter;
    private UUID OTAFirstCharacter;
    /**
     * Set by both two-argument constructors and by setStatusType; 0 when the no-argument
     * constructor is used.
     */
    private int statusType;
    private String equipmentType;
    private String equipmentName;
    private boolean blueStatus;
    private boolean blueStop;
    private boolean slowDown;
    /**
     * Starts at -1, unlike the other ints, which start at 0, so a reader can tell an unset status
     * from 0.
     */
    private int status = -1;
    private boolean finish;
    private int progress;
    /**
     * Defaults to 128 until setMtu replaces it; no range is checked.
     */
    private int mtu = 128;
    private int otaType;
    private UUID OTANotify;
    private String bluetoothAlias;

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public UUID getOTANotify() {
        return OTANotify;
    }

    public void setOTANotify(UUID OTANotify) {
        this.OTANotify = OTANotify;
    }

    public String getBluetoothAlias() {
        return bluetoothAlias;
    }

    public void setBluetoothAlias(String bluetoothAlias) {
        this.bluetoothAlias = bluetoothAlias;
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

    /**
     * Sets statusType and progress; blueStatus and every other field keep their defaults.
     */
    public EquipmentBlueBean(int statusType, int progress) {
        this.statusType = statusType;
        this.progress = progress;
    }

    /**
     * Sets statusType and blueStatus; progress stays 0.
     */
    public EquipmentBlueBean(int statusType, boolean blueStatus) {
        this.statusType = statusType;
        this.blueStatus = blueStatus;
    }

    /**
     * Leaves every field at its default: empty strings, null UUIDs, status -1, mtu 128.
     */
    public EquipmentBlueBean() {

    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSlowDown() {
        return slowDown;
    }

    public void setSlowDown(boolean slowDown) {
        this.slowDown = slowDown;
    }

    public boolean isBlueStop() {
        return blueStop;
    }

    public void setBlueStop(boolean blueStop) {
        this.blueStop = blueStop;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isBlueStatus() {
        return blueStatus;
    }

    public void setBlueStatus(boolean blueStatus) {
        this.blueStatus = blueStatus;
    }

    public UUID getOTAService() {
        return OTAService;
    }

    public void setOTAService(UUID OTAService) {
        this.OTAService = OTAService;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getSoftwareRevision() {
        return softwareRevision;
    }

    public void setSoftwareRevision(String softwareRevision) {
        this.softwareRevision = softwareRevision;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public void setServiceUUID(UUID serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public UUID getOTACharacter() {
        return OTACharacter;
    }

    /**
     * A null argument keeps the earlier value, so once set this UUID cannot be cleared;
     * setOTAFirstCharacter, by contrast, accepts null.
     */
    public void setOTACharacter(UUID OTACharacter) {
        if (OTACharacter == null) {
            return;
        }
        this.OTACharacter = OTACharacter;
    }

    public UUID getOTAFirstCharacter() {
        return OTAFirstCharacter;
    }

    public void setOTAFirstCharacter(UUID OTAFirstCharacter) {
        this.OTAFirstCharacter = OTAFirstCharacter;
    }

    public UUID getWriteCharacterUUID() {
        return writeCharacterUUID;
    }

    public void setWriteCharacterUUID(UUID writeCharacterUUID) {
        this.writeCharacterUUID = writeCharacterUUID;
    }

    public UUID getNotifyCharacterUUID() {
        return notifyCharacterUUID;
    }

    public void setNotifyCharacterUUID(UUID notifyCharacterUUID) {
        this.notifyCharacterUUID = notifyCharacterUUID;
    }

    /**
     * Lists fields in declaration order, quoting the string fields, and prints null for any UUID
     * that was never set.
     */
    @Override
    public String toString() {
        return "EquipmentBlueBean{" +
                "modelNumber='" + modelNumber + '\'' +
                ", softwareRevision='" + softwareRevision + '\'' +
                ", serviceUUID=" + serviceUUID +
                ", writeCharacterUUID=" + writeCharacterUUID +
                ", notifyCharacterUUID=" + notifyCharacterUUID +
                ", mac='" + mac + '\'' +
                ", communicationProtocol=" + communicationProtocol +
                ", OTAService=" + OTAService +
                ", OTACharacter=" + OTACharacter +
                ", OTAFirstCharacter=" + OTAFirstCharacter +
                ", statusType=" + statusType +
                ", equipmentType='" + equipmentType + '\'' +
                ", equipmentName='" + equipmentName + '\'' +
                ", blueStatus=" + blueStatus +
                ", blueStop=" + blueStop +
                ", slowDown=" + slowDown +
                ", status=" + status +
                ", finish=" + finish +
                ", progress=" + progress +
                '}';
    }
}

/*
 * Describes one bound device: its bind id, equipment identity and cover, Bluetooth and model
 * codes, category details, a meta flag and a MAC address. It implements Serializable, so it can be
 * passed whole through Java serialization. No serialVersionUID is declared, so the default one is
 * computed from the class shape, and adding or renaming a field makes previously serialized copies
 * incompatible.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

public class HeartEquipmentBean implements Serializable {

    /**
     * A primitive long, so it reads 0 rather than null when never set; equipmentId, by contrast,
     * is a String.
     */
    private long bindId;
    private String equipmentId;
    private String equipmentName;
    private String equipmentCover;
    private String bluetoothCode;
    private String modelCode;
    /**
     * Kept as a String, not a boolean, so callers compare text values; nothing here converts it.
     */
    private String isLinkApp;


    /**
     * The category fields are independent Strings; setting categoryId does not fill in name, icon
     * or cover.
     */
    private String categoryId;
    private String categoryName;
    private String categoryIcon;
    private String categoryCover;


    /**
     * An int flag defaulting to 0 when unset; this class attaches no meaning to particular values.
     */
    private int isMeta;


    /**
     * Stored exactly as given, with no format or case normalization.
     */
    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getIsMeta() {
        return isMeta;
    }

    public void setIsMeta(int isMeta) {
        this.isMeta = isMeta;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public String getCategoryCover() {
        return categoryCover;
    }

    public void setCategoryCover(String categoryCover) {
        this.categoryCover = categoryCover;
    }

    public long getBindId() {
        return bindId;
    }

    public void setBindId(long bindId) {
        this.bindId = bindId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentCover() {
        return equipmentCover;
    }

    public void setEquipmentCover(String equipmentCover) {
        this.equipmentCover = equipmentCover;
    }

    public String getBluetoothCode() {
        return bluetoothCode;
    }

    public void setBluetoothCode(String bluetoothCode) {
        this.bluetoothCode = bluetoothCode;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getIsLinkApp() {
        return isLinkApp;
    }

    public void setIsLinkApp(String isLinkApp) {
        this.isLinkApp = isLinkApp;
    }
}

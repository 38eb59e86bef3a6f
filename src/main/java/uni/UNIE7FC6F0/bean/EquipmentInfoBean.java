/*
 * Holds one device-type record as the server describes it. It carries identity and image fields,
 * manual and help links, a Bluetooth alias, per-metric show flags, and min/max bounds for
 * resistance, speed, slope and gear. It extends BaseResponse, so it also carries whatever that
 * base type holds. Every member is a plain accessor with no checks, so bounds arrive exactly as
 * sent and callers must handle reversed or zero ranges themselves.
 */
package uni.UNIE7FC6F0.bean;

import com.evvevik.common.bean.BaseResponse;

public class EquipmentInfoBean extends BaseResponse {
    private String code;//设备code码
    private String typeImages;//设备图片
    private String iconImages;//设备Icon图片
    /**
     * Stored and returned independently of iconImages; neither field falls back to the other when
     * empty.
     */
    private String bigIconImages;//设备Icon图片
    private String typeName;
    /**
     * An int, not a boolean, so whatever number is sent is kept unchanged; this class maps no
     * value to on or off.
     */
    private int isElectromagneticControl;//是否支持电磁阻力
    /**
     * Held as a String while maxResistance is an int, so it must be parsed before any arithmetic,
     * and a non-numeric value will fail at that point.
     */
    private String maxElectromagneticControl;//最大电磁阻力值

    /**
     * Free text; no format is parsed or checked here.
     */
    private String typeVersion;

    private String productType;
    private String productManual;
    private String helpCenter;
    private String level;
    private String parentId;

    /**
     * A String, unlike the numeric range fields below, so it is compared or shown as text rather
     * than computed with.
     */
    private String typeNum;
    /**
     * The four show flags (resistance, speed, slope, and showGear further down) are ints kept
     * exactly as received; this class gives no particular value a meaning.
     */
    private int showResistance;
    private int showSpeed;
    private int showSlope;
    /**
     * Resistance bounds are ints while speed, slope and gear bounds are floats, so only the latter
     * can hold fractional limits such as 0.5.
     */
    private int minResistance;
    private int maxResistance;
    private float minSpeed;
    private float maxSpeed;
    private float minSlope;
    private float maxSlope;

    /**
     * Gear bounds sit beside showGear; both stay 0 when the response leaves them out.
     */
    private float minGear;
    private float maxGear;
    /**
     * Another int flag kept as received, with no boolean mapping in this class.
     */
    private int isClean;
    private String bluetoothAlias;
    private int showGear;
    /**
     * Kept as a String; nothing here parses it as a number.
     */
    private String id;

    public String getBluetoothAlias() {
        return bluetoothAlias;
    }

    public void setBluetoothAlias(String bluetoothAlias) {
        this.bluetoothAlias = bluetoothAlias;
    }

    public int getShowGear() {
        return showGear;
    }

    public void setShowGear(int showGear) {
        this.showGear = showGear;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsClean() {
        return isClean;
    }

    public void setIsClean(int isClean) {
        this.isClean = isClean;
    }

    public float getMinGear() {
        return minGear;
    }

    public void setMinGear(float minGear) {
        this.minGear = minGear;
    }

    public float getMaxGear() {
        return maxGear;
    }

    public void setMaxGear(float maxGear) {
        this.maxGear = maxGear;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeImages() {
        return typeImages;
    }

    public void setTypeImages(String typeImages) {
        this.typeImages = typeImages;
    }

    public String getIconImages() {
        return iconImages;
    }

    public void setIconImages(String iconImages) {
        this.iconImages = iconImages;
    }

    public String getBigIconImages() {
        return bigIconImages;
    }

    public void setBigIconImages(String bigIconImages) {
        this.bigIconImages = bigIconImages;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getIsElectromagneticControl() {
        return isElectromagneticControl;
    }

    public void setIsElectromagneticControl(int isElectromagneticControl) {
        this.isElectromagneticControl = isElectromagneticControl;
    }

    public String getMaxElectromagneticControl() {
        return maxElectromagneticControl;
    }

    public void setMaxElectromagneticControl(String maxElectromagneticControl) {
        this.maxElectromagneticControl = maxElectromagneticControl;
    }

    public String getTypeVersion() {
        return typeVersion;
    }

    public void setTypeVersion(String typeVersion) {
        this.typeVersion = typeVersion;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(String typeNum) {
        this.typeNum = typeNum;
    }

    public int getShowResistance() {
        return showResistance;
    }

    public void setShowResistance(int showResistance) {
        this.showResistance = showResistance;
    }

    public int getShowSpeed() {
        return showSpeed;
    }

    public void setShowSpeed(int showSpeed) {
        this.showSpeed = showSpeed;
    }

    public int getShowSlope() {
        return showSlope;
    }

    public void setShowSlope(int showSlope) {
        this.showSlope = showSlope;
    }

    public int getMinResistance() {
        return minResistance;
    }

    public void setMinResistance(int minResistance) {
        this.minResistance = minResistance;
    }

    public int getMaxResistance() {
        return maxResistance;
    }

    public void setMaxResistance(int maxResistance) {
        this.maxResistance = maxResistance;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getMinSlope() {
        return minSlope;
    }

    public void setMinSlope(float minSlope) {
        this.minSlope = minSlope;
    }

    public float getMaxSlope() {
        return maxSlope;
    }

    public void setMaxSlope(float maxSlope) {
        this.maxSlope = maxSlope;
    }

    @Override
    public String toString() {
        // Leaves out bluetoothAlias, showGear and id, so logs built from it never show those
        // three. It quotes isElectromagneticControl as if it were text even though the field is an
        // int.
        return "EquipmentInfoBean{" +
                "code='" + code + '\'' +
                ", typeImages='" + typeImages + '\'' +
                ", iconImages='" + iconImages + '\'' +
                ", bigIconImages='" + bigIconImages + '\'' +
                ", typeName='" + typeName + '\'' +
                ", isElectromagneticControl='" + isElectromagneticControl + '\'' +
                ", maxElectromagneticControl='" + maxElectromagneticControl + '\'' +
                ", typeVersion='" + typeVersion + '\'' +
                ", productType='" + productType + '\'' +
                ", productManual='" + productManual + '\'' +
                ", helpCenter='" + helpCenter + '\'' +
                ", level='" + level + '\'' +
                ", parentId='" + parentId + '\'' +
                ", typeNum='" + typeNum + '\'' +
                ", showResistance=" + showResistance +
                ", showSpeed=" + showSpeed +
                ", showSlope=" + showSlope +
                ", minResistance=" + minResistance +
                ", maxResistance=" + maxResistance +
                ", minSpeed=" + minSpeed +
                ", maxSpeed=" + maxSpeed +
                ", minSlope=" + minSlope +
                ", maxSlope=" + maxSlope +
                ", minGear=" + minGear +
                ", maxGear=" + maxGear +
                ", isClean=" + isClean +
                '}';
    }
}

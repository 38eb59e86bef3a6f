/*
 * Integer codes 1 to 6 for equipment service kinds, separate from the string codes in
 * EquipmentType.
 */
package uni.UNIE7FC6F0.enums;

public interface EquipmentServiceType {
    /**
     * MRK
     */
    int EquipmentServiceMRK = 1;

    /**
     * 普通-FTMS
     */
    int EquipmentServiceFTMS = 2;

    /**
     * ZJ
     */
    int EquipmentServiceZJ = 3;

    /**
     * 普拉提
     */
    int EquipmentServiceBQ = 4;

    /**
     * 其他器材
     */
    int EquipmentServiceOther = 5;
    /**
     * 按摩枪
     */
    int EquipmentFasciaFFF0 = 6;
}

/*
 * Integer codes 1 to 6 for OTA types, declared out of numeric order.
 */
package uni.UNIE7FC6F0.view.equipment.enums;

public interface OTAType {
    /**
     * 乐声维
     */
    int OTALSW = 6;
    /**
     * 泰林微
     */
    int OTATLW = 1;
    /**
     * 邦桥
     */
    int OTABT = 2;
    int OTADFU = 3;
    int OTAXXY = 4;
    /**
     * 分然科
     */
    int OTAFRK = 5;
}

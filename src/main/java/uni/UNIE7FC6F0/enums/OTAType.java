/*
 * Three integer codes, 1 to 3, selecting which firmware kind an OTA update targets.
 */
package uni.UNIE7FC6F0.enums;

public interface OTAType {
    /**
     * OTA到设备APP类型的固件
     */
    int OTATLW = 1;

    /**
     * OTA到设备BT类型的固件
     */
    int OTABT = 2;

    /**
     * OTA到设备DFU类型的固件
     */
    int OTADFU = 3;
}

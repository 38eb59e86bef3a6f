/*
 * Callback reporting an OTA result as a success flag plus the device bean.
 */
package cn.lorlerel.interfaces;

/**
 * des:ota回调
 **/
public interface OTACallBack {
    void OTAInfo(boolean isSuccess, EquipmentBlueBean bean);
}

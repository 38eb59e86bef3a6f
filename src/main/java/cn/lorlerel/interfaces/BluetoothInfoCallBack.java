/*
 * Callback receiving an EquipmentBlueBean. The constants run from HAS_SERVICE = 1 to SLOW_DOWN =
 * 8, each one more than the previous, so inserting one shifts every later value.
 */
package cn.lorlerel.interfaces;

/**
 * des:蓝牙接收的数据监听
 **/
public interface BluetoothInfoCallBack {

    public int HAS_SERVICE = 0x01 ;
    public int ClEAR_SUCCESS = HAS_SERVICE + 1 ;
    public int TREADMILL_TIME = ClEAR_SUCCESS + 1 ;
    public int BLUE_CONNECT_STATUS = TREADMILL_TIME + 1 ;
    public int BLUE_STOP = BLUE_CONNECT_STATUS + 1 ;
    public int OTA_INFO = BLUE_STOP + 1;
    public int FINISH_SPORTS = OTA_INFO + 1;
    public int SLOW_DOWN = FINISH_SPORTS + 1;

    /**
     * ftms 服务返回命令
     *
     * @param bean
     */
    void infoCallBack(EquipmentBlueBean bean);
}

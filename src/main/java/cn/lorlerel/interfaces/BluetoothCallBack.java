/*
 * Callback that receives one TrainRecordsBean.DeviceTrainBO record per call.
 */
package cn.lorlerel.interfaces;

import cn.lorlerel.bean.TrainRecordsBean;

/**
 * des:蓝牙接收的数据监听
 **/
public interface BluetoothCallBack {
    void onReceiveTrainRecords(TrainRecordsBean.DeviceTrainBO trainRecords);
}

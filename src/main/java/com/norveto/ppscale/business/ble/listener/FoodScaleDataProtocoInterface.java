/*
 * Callback contract for food scale readings, each paired with the device it came from: live data,
 * history records carrying a user ID and a delete flag, and locked data.
 */
package com.norveto.ppscale.business.ble.listener;

import com.norveto.ppscale.vo.LFFoodScaleGeneral;
import com.norveto.ppscale.vo.PPDeviceModel;

/**
 * Package: com.norveto.ppscale.business.ble.listener.
 */
public interface FoodScaleDataProtocoInterface {

    void processData(LFFoodScaleGeneral scaleInfoModel, final PPDeviceModel deviceModel);

    void historyData(LFFoodScaleGeneral scaleInfoModel, final PPDeviceModel deviceModel, String userID, boolean isDelete);

    void lockedData(LFFoodScaleGeneral foodScaleGeneral, PPDeviceModel deviceModel);
}

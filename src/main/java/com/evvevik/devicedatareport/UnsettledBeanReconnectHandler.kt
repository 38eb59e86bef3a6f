/*
 * Handles the choice made on the reconnection prompt once the unsettled record has been fetched.
 * The record is stored on the settlement first, so later actions can read it from there. A value
 * of 1 continues training: with no track timestamp it connects straight to the device in bean;
 * otherwise compareTimePass uses settleBean to choose between ConnectDeviceAction and NoopAction.
 * Any other value ends training and settles the record with the report callbacks.
 */
package com.evvevik.devicedatareport

import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceConnectBean
import com.evvevik.common.bean.UnsettledBean
import com.evvevik.common.utils.connectAndContinue
import com.evvevik.track.tagClick

internal class UnsettledBeanReconnectHandler(
    private val settlement: DealNotSettlement,
    private val value: Int,
    private val onStartConnectDevice: () -> Unit,
    private val bean: UnsettledBean,
    private val settleBean: UnsettledBean,
) : (UnsettledBean) -> Unit {
    override fun invoke(it: UnsettledBean) {
        // Stored before branching because later callbacks, such as StartListenerAction and
        // ReportSettleSuccessAction, read mUnsettledBean.
        settlement.mUnsettledBean = it
        if (value == 1) { // 继续训练
            tagClick("btn_Reconnection_continue_click", "page_Reconnection")
            onStartConnectDevice()
            val endTime = settlement.mUnsettledBean?.trainingTrackData?.timestamp
            // A missing timestamp skips the elapsed-time check and connects at once, as
            // ConnectDeviceAction does but without its continue-training check.
            if (endTime == null) {
                // 继续训练 - 开始连接设备
                settlement.setDeviceConStatusListener()
                bean.bluetoothName?.let { deviceName ->
                    if (BluetoothManager.isConnect(bean.productId)) {
                        settlement.connectAndStartListener?.invoke(
                            true,
                            DeviceConnectBean(),
                            settlement.mUnsettledBean,
                        )
                    } else {
                        // With no communication protocol nothing is connected, and only the status
                        // listener stays registered.
                        bean.communicationProtocol?.let { cp ->
                            settlement.mContext.connectAndContinue(
                                null,
                                bean.productId,
                                deviceName,
                                bean.communicationType,
                                cp.toInt(),
                                ReconnectLoadingAction(settlement),
                            )
                        }
                    }
                }
            } else {
                settlement.compareTimePass(endTime, settleBean, ConnectDeviceAction(settlement, bean), NoopAction)
            }
        } else { // 结束运动
            tagClick("btn_Reconnection_finsh_click", "page_Reconnection")
            // Scene 0 is set before settling, unlike the 102 that GenerateReportAction uses.
            settlement.mTrainingSettlementScene = 0
            // Throws if the fetched record was null, although the line above always stores a
            // non-null value.
            settlement.toSettlement(
                settlement.mUnsettledBean!!,
                ReportSettleSuccessAction(settlement),
                ReportSettleFailureAction(settlement),
            )
        }
    }
}

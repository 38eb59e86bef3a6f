/*
 * Acts on the user's reconnect choice after the local data comparison. It first stores the latest
 * bean on the settlement. Value 1 means continue: it runs onContinue, records a click, and then
 * either checks the time since the last track point or connects directly when there is no track
 * data. Any other value records the finish click, runs cancel and closes the dialog.
 */
package com.evvevik.devicedatareport

import com.evvevik.common.bean.UnsettledBean
import com.evvevik.common.utils.connectAndContinue
import com.evvevik.track.tagClick

internal class ReconnectChoiceCallback(
    private val settlement: DealNotSettlement,
    private val value: Int,
    private val onContinue: (() -> Unit)?,
    private val cancel: (() -> Unit)?,
    private val settleBean: UnsettledBean,
    private val productId: String,
    private val blueName: String,
    private val communicationProtocol: Int,
    private val communicationType: Int,
    private val know: (() -> Unit)?
) : (UnsettledBean) -> Unit {
    override fun invoke(latestTrainingBean: UnsettledBean) {
        settlement.mUnsettledBean = latestTrainingBean
        if (value == 1) {
            onContinue?.invoke()
            tagClick(
                "btn_Reconnection_continue_click",
                "page_Reconnection"
            )
            // The !! operators below rely on this check, which is made on the bean just stored at
            // the top of invoke.
            if (settlement.mUnsettledBean?.trainingTrackData != null) {
                // compareTimePass gets the last track timestamp. Its notPass action reconnects
                // through ConnectAndContinueAction, and its pass action runs know through
                // CompareKnowCallback.
                settlement.compareTimePass(
                    time = settlement.mUnsettledBean!!.trainingTrackData!!.timestamp,
                    bean = settleBean,
                    notPass = ConnectAndContinueAction(
                        settlement, productId, blueName, communicationProtocol, communicationType
                    ),
                    pass = CompareKnowCallback(know)
                )
            } else {
                // The listener is set before connecting, in the same order as
                // ConnectAndContinueAction, with RunBluetoothConnectingCallback showing the
                // connecting state.
                settlement.setDeviceConStatusListener()
                settlement.mContext.connectAndContinue(
                    null,
                    productId,
                    blueName,
                    communicationType,
                    communicationProtocol,
                    RunBluetoothConnectingCallback(settlement)
                )
            }
        } else {
            tagClick(
                "btn_Reconnection_finsh_click",
                "page_Reconnection"
            )
            // cancel runs before the dialog is dismissed.
            cancel?.invoke()
            settlement.dialog.dismiss()
        }
    }
}

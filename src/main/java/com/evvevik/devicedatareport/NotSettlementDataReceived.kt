/*
 * Handles the raw unsettled-record response. The string is first passed to the optional result
 * callback. Then, if it is not empty, it is parsed and its training record id is posted to the
 * shared view model's sport-prepare value.
 */
package com.evvevik.devicedatareport

import com.cc.control.vbToBean
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.SportPrepareBean
import com.evvevik.common.bean.UnsettledBean

internal class NotSettlementDataReceived(
    private val result: ((String) -> Unit)?
) : (String) -> Unit {
    override fun invoke(str: String) {
        result?.invoke(str)
        if (str.isNotEmpty()) {
            val b = str.vbToBean(UnsettledBean::class.java)
            CommonApp.mCommonViewModel.mSportPrepareId.postValue(SportPrepareBean(b.trainingRecordId))
        }
    }
}

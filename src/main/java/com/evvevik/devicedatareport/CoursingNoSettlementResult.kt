/*
 * Handles the unsettled-record query result while a course is in progress. The raw response is
 * logged, and an empty string runs noData. A non-empty one is parsed, stored on the settlement and
 * shown in a dialog. The dialog's third argument is null and its fourth is
 * CoursingNoSettlementStart.
 */
package com.evvevik.devicedatareport

import com.cc.control.vbToBean
import com.evvevik.common.bean.UnsettledBean
import com.v.log.util.logSave

internal class CoursingNoSettlementResult(
    private val noData: (() -> Unit)?,
    private val settlement: DealNotSettlement,
    private val success: (() -> Unit)?
) : (String) -> Unit {
    override fun invoke(str: String) {
        logSave("课程获取未结算的接口--$str")
        if (str.isEmpty()) {
            noData?.invoke()
        } else {
            settlement.mUnsettledBean = str.vbToBean(UnsettledBean::class.java)
            val unsettledBean = settlement.mUnsettledBean
            // Unlike the pre-course handler, a null parse result does nothing here: no toast and
            // no callback.
            if (unsettledBean != null) {
                settlement.showCourseResultDialog(
                    "上次的运动报告未生成",
                    "开始新运动前需保存上一次的运动报告，生成后可前往[我的运动记录]查看。",
                    null,
                    CoursingNoSettlementStart(settlement, unsettledBean, success)
                )
            }
        }
    }
}

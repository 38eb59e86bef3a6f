/*
 * Handles the unsettled-record query result before a course. An empty string means nothing is
 * pending, so noData runs. Otherwise the JSON is parsed into UnsettledBean and stored on the
 * settlement. A dialog then offers to settle it, with CourseNoSettlementStart and onBlocked passed
 * as its two actions.
 */
package com.evvevik.devicedatareport

import com.cc.control.vbToBean
import com.evvevik.common.bean.UnsettledBean
import com.v.base.utils.vbToast

internal class CourseNoSettlementResult(
    private val noData: (() -> Unit)?,
    private val settlement: DealNotSettlement,
    private val onBlocked: (() -> Unit)?
) : (String) -> Unit {
    override fun invoke(str: String) {
        if (str.isEmpty()) {
            noData?.invoke()
        } else {
            settlement.mUnsettledBean = str.vbToBean(UnsettledBean::class.java)
            // Reads the stored field back once, so the null check and the dialog action use the
            // same bean.
            val unsettledBean = settlement.mUnsettledBean
            if (unsettledBean != null) {
                settlement.showCourseResultDialog(
                    "上次的运动报告未生成",
                    "开始新运动前需保存上一次的运动报告，生成后可前往[我的运动记录]查看。",
                    CourseNoSettlementStart(settlement, unsettledBean, noData, onBlocked),
                    onBlocked
                )
            } else {
                // A null parse result shows a data-error toast and runs onBlocked, and no dialog
                // appears.
                vbToast("运动报告数据异常，请稍后重试")
                onBlocked?.invoke()
            }
        }
    }
}

/*
 * Declares the report lifecycle: obtain a report id, push DeviceTrainBO samples, save report
 * parameters, end the report for an id string and a SettlementBean, report an empty session, and
 * clear state. Results arrive through callbacks, and the failures of reportData and endReportData
 * carry an Int.
 */
package com.evvevik.devicedatareport

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.SettlementBean
import com.evvevik.devicedatareport.bean.ReportParamBean

interface DateReport {
    /**
     * 准备报告id
     */
    fun prepareReportId(success: () -> Unit, failure: () -> Unit)

    /**
     * 汇报数据
     */
    fun reportData(bean: DeviceTrainBO, success: () -> Unit, failure: (Int) -> Unit)

    /**
     * 保存汇报数据
     * @param isSaveOneData 默认值为true
     */
    fun saveReportData(bean: ReportParamBean, isSaveOneData: Boolean = true)

    /**
     * 结束汇报数据
     */
    fun endReportData(isReconnect: Int = 0, success: (String, SettlementBean) -> Unit, failure: (Int) -> Unit)

    /**
     * 空白训练数据汇报
     */
    fun emptyTrainData(bean: DeviceTrainBO, success: () -> Unit, failure: () -> Unit)

    /**
     * 清除数据
     */
    fun clear()

}

/*
 * Local record of ReportParamBean entries; withCompareLocalData reads the last one.
 */
package com.evvevik.devicedatareport.bean

import java.util.ArrayList

data class CompensateBean(
    var id: Long = 0,
    var prepareSportId: String = "",
    var compensates: ArrayList<ReportParamBean> = ArrayList(),
)

package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.PowerTestReportBean

/**
 * This gives the same runtime type as PowerTestReportType2, PowerTestReportBean.
 */
internal class PowerTestReportType3: TypeReference<PowerTestReportBean?>() {

}

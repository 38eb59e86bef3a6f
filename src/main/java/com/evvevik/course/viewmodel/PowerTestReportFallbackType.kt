package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.PowerTestReportBean

/**
 * This gives the same runtime type as PowerTestReportResultType, PowerTestReportBean.
 */
internal class PowerTestReportFallbackType: TypeReference<PowerTestReportBean?>() {

}

/*
 * Captures PowerTestReportBean for fastjson; the ? does not reach the runtime type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.PowerTestReportBean

internal class PowerTestReportResultType: TypeReference<PowerTestReportBean?>() {

}

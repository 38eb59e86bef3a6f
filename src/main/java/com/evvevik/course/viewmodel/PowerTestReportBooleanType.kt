/*
 * Captures Boolean for fastjson; the ? is erased from the runtime type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

internal class PowerTestReportBooleanType: TypeReference<Boolean?>() {

}

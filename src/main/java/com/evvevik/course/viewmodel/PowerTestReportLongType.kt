/*
 * Captures java.lang.Long for fastjson; Kotlin's ? leaves no runtime trace.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

internal class PowerTestReportLongType: TypeReference<Long?>() {

}

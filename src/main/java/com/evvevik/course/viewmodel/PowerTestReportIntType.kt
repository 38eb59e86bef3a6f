/*
 * Captures Integer for fastjson; Kotlin's ? leaves no runtime trace here.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

internal class PowerTestReportIntType: TypeReference<Int?>() {

}

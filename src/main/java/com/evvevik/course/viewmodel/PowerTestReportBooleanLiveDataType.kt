/*
 * Module-internal type token for MutableLiveData<Boolean>; the empty body adds nothing.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class PowerTestReportBooleanLiveDataType: TypeReference<MutableLiveData<Boolean>>() {

}

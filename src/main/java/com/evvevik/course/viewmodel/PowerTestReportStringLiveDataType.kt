/*
 * Module-internal type token for MutableLiveData<String>; the empty body adds nothing.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class PowerTestReportStringLiveDataType: TypeReference<MutableLiveData<String>>() {

}

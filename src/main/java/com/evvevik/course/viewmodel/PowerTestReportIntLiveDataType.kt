/*
 * Captures MutableLiveData<Integer>; both nullability marks vanish from the Java signature.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class PowerTestReportIntLiveDataType: TypeReference<MutableLiveData<Int?>?>() {

}

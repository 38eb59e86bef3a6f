/*
 * Named fastjson type token for a nullable MutableLiveData holding a nullable Long.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class TestTypeLiveLongRef : TypeReference<MutableLiveData<Long?>?>()

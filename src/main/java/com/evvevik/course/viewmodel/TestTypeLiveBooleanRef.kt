/*
 * Named fastjson type token for a nullable MutableLiveData holding a nullable Boolean.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class TestTypeLiveBooleanRef : TypeReference<MutableLiveData<Boolean?>?>()

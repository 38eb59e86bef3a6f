/*
 * Named fastjson type token for a nullable MutableLiveData holding a nullable String.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class TestTypeLiveStringRef : TypeReference<MutableLiveData<String?>?>()

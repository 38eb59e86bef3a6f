/*
 * Named fastjson type token for a nullable MutableLiveData holding a nullable Int.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class TestTypeLiveIntRef : TypeReference<MutableLiveData<Int?>?>()

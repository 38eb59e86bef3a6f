/*
 * Fastjson type token capturing MutableLiveData<Long> as a full generic Type.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class IpCourseMutableLongType: TypeReference<MutableLiveData<Long>>()

/*
 * Fastjson type token capturing MutableLiveData<Boolean> as a full generic Type.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class IpCourseMutableBooleanType: TypeReference<MutableLiveData<Boolean>>()

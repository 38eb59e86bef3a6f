/*
 * Fastjson type token capturing MutableLiveData<Int> as a full generic Type.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class IpCourseMutableIntType: TypeReference<MutableLiveData<Int>>()

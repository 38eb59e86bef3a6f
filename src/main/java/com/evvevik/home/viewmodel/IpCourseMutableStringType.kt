/*
 * Fastjson type token capturing MutableLiveData<String> as a full generic Type.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class IpCourseMutableStringType: TypeReference<MutableLiveData<String>>()

/*
 * Fastjson type token that captures MutableLiveData<Boolean> and keeps its generic argument.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

class GetBannerBeanBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()

/*
 * Keeps the generic MutableLiveData<Int> type available at runtime through a fastjson
 * TypeReference.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class ShareLinkIntLiveDataType : TypeReference<MutableLiveData<Int>>()

/*
 * Keeps the generic MutableLiveData<String> type available at runtime for fastjson parsing.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class ShareLinkStringLiveDataType : TypeReference<MutableLiveData<String>>()

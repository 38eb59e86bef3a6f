/*
 * Subclassing TypeReference keeps MutableLiveData<Boolean> available to fastjson as a runtime
 * type.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class ShareLinkBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()

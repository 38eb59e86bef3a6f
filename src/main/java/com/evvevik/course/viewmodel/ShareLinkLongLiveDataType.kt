/*
 * Keeps MutableLiveData<Long> available at runtime through a fastjson TypeReference subclass.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class ShareLinkLongLiveDataType : TypeReference<MutableLiveData<Long>>()

package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<String> with its String argument intact for getType().
 */
class PowerTestViewModelUploadQuestionInfoTypeRef8 : TypeReference<MutableLiveData<String>>()

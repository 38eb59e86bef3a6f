/*
 * Captures MutableLiveData<String> through subclassing, the same type that
 * CourseShowConfigLiveStringType captures.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class GetDataLiveStringType: TypeReference<MutableLiveData<String>>()

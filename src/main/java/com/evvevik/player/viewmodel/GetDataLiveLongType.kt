/*
 * Captures MutableLiveData<Long> through subclassing, the same type that
 * CourseShowConfigLiveLongType captures.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class GetDataLiveLongType: TypeReference<MutableLiveData<Long>>()

/*
 * The subclass fixes MutableLiveData<Int> as its generic superclass, so the Int argument survives
 * erasure.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class CourseShowConfigLiveIntType: TypeReference<MutableLiveData<Int>>()

/*
 * Captures MutableLiveData<String> for the type comparison in parseMusicHot's fallback.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MusicHotMutableStringRef: TypeReference<MutableLiveData<String>>()

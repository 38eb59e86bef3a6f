/*
 * Keeps MutableLiveData<Int?> as a fastjson TypeReference with its generic argument.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HomeViewModelGetTopPicBeanInlinedRequestDefault1_1_4 :
    TypeReference<MutableLiveData<Int?>>()

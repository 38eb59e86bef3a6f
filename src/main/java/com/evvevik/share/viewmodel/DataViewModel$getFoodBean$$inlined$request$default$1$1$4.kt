/*
 * Records MutableLiveData<Int> in its superclass signature so fastjson can read it.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class FoodBeanLiveIntRef : TypeReference<MutableLiveData<Int>>() {}

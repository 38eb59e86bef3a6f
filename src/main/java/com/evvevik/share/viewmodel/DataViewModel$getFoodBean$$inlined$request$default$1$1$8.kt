/*
 * Records MutableLiveData<String> in the TypeReference superclass for fastjson type resolution.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class FoodBeanLiveStringRef : TypeReference<MutableLiveData<String>>() {}

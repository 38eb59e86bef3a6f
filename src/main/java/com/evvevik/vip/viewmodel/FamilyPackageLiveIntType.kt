/*
 * Captures the MutableLiveData<Int> generic type through fastjson's TypeReference.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

class FamilyPackageLiveIntType : TypeReference<MutableLiveData<Int>>() {

}

/*
 * Captures MutableLiveData<Boolean> for fastjson, so the Boolean argument stays readable.
 */
package com.evvevik.player.viewmodel

class FollowBooleanLiveDataTypeRef : com.alibaba.fastjson.TypeReference<androidx.lifecycle.MutableLiveData<Boolean>>()

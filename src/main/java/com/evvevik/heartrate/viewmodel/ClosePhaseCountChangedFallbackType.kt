package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Its type resolves to the plain String class, not a parameterized type.
 */
class ClosePhaseCountChangedFallbackType :TypeReference<String>(){
}

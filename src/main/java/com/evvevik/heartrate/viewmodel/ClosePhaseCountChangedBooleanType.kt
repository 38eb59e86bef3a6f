package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean as a reusable Type instance through this TypeReference subclass.
 */
class ClosePhaseCountChangedBooleanType :TypeReference<Boolean>(){
}

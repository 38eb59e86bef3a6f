package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * An anonymous-subclass-style reference whose captured type is the Int class.
 */
class ClosePhaseCountChangedType5 :TypeReference<Int>(){
}

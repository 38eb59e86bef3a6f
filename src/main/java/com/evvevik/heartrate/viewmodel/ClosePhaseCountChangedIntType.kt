package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * An anonymous-subclass-style reference whose captured type is the Int class.
 */
class ClosePhaseCountChangedIntType :TypeReference<Int>(){
}

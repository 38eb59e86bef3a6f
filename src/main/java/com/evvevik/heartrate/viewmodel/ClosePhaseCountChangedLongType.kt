package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long as a Type, so fastjson can parse into it.
 */
class ClosePhaseCountChangedLongType :TypeReference<Long>(){
}

package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Subclassing keeps the String type argument readable by fastjson at runtime.
 */
class ClosePhaseCountChangedResultType :TypeReference<String>(){
}

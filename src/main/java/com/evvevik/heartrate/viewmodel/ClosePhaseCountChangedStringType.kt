package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The String class becomes the captured type, equal to other String references.
 */
class ClosePhaseCountChangedStringType :TypeReference<String>(){
}

package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token matched to choose boolean conversion of raw data.
 */
class BooleanType : TypeReference<Boolean>() {
}

/*
 * Supplies a fastjson TypeReference for Boolean, used as a fallback match key.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

inline fun CreatePayInfoBooleanType(): TypeReference<Boolean>{
    return  object :TypeReference<Boolean>(){}
}

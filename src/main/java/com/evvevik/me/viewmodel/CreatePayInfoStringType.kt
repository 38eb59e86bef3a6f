/*
 * Supplies a fastjson TypeReference for String, also used in exception messages.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

inline fun CreatePayInfoStringType(): TypeReference<String>{
    return  object :TypeReference<String>(){}
}

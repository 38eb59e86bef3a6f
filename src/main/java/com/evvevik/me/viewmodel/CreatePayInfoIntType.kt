/*
 * Supplies a fastjson TypeReference for Int, used as a fallback match key.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

inline fun CreatePayInfoIntType(): TypeReference<Int>{
    return  object :TypeReference<Int>(){}
}

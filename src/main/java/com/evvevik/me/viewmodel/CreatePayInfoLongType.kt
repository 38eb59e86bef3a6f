/*
 * Supplies a fastjson TypeReference for Long, used as a fallback match key.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

inline fun CreatePayInfoLongType(): TypeReference<Long>{
    return  object :TypeReference<Long>(){}
}

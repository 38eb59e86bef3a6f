/*
 * Supplies a TypeReference describing Long for fastjson type matching.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

inline fun courseShowConfigLongType(): TypeReference<Long> {
    return object : TypeReference<Long>() {}
}

/*
 * Supplies a TypeReference describing Int for fastjson type matching.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

inline fun courseShowConfigIntType(): TypeReference<Int> {
    return object : TypeReference<Int>() {}
}

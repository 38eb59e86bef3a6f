/*
 * Supplies a TypeReference describing Boolean for fastjson type matching.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

inline fun courseShowConfigBooleanType(): TypeReference<Boolean> {
    return object : TypeReference<Boolean>() {}
}

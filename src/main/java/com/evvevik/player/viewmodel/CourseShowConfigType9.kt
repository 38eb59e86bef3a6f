/*
 * Supplies a TypeReference describing String for fastjson type matching.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

inline fun courseShowConfigStringType(): TypeReference<String> {
    return object : TypeReference<String>() {}
}

/*
 * Fastjson type token for nullable Int, compared against in the parser's fallback chain.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class IntType : TypeReference<Int?>() {
}

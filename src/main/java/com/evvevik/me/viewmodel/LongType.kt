/*
 * Fastjson type token for nullable Long, compared against in the parser's fallback chain.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class LongType : TypeReference<Long?>() {
}

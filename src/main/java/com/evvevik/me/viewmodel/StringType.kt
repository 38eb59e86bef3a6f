/*
 * Fastjson type token for nullable String, compared against in the parser's fallback chain.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class StringType : TypeReference<String?>() {
}

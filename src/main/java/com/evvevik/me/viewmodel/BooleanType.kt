/*
 * Fastjson type token for nullable Boolean, compared against in the parser's fallback conversion
 * chain.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanType : TypeReference<Boolean?>() {
}

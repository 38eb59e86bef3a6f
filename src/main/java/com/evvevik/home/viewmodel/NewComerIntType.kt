/*
 * Fastjson type token capturing a nullable Int for parsing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class NewComerIntType : TypeReference<Int?>() {
}

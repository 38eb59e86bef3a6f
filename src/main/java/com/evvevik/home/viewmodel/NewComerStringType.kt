/*
 * Fastjson type token capturing a nullable String for parsing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class NewComerStringType : TypeReference<String?>() {
}

/*
 * Fastjson type token capturing a nullable Boolean for parsing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class NewComerBooleanType : TypeReference<Boolean?>() {
}

/*
 * Fastjson type token capturing a nullable Long for parsing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class NewComerLongType : TypeReference<Long?>() {
}

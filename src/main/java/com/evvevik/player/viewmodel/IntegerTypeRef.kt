/*
 * Fastjson TypeReference subclass that keeps Int as a runtime Type for parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class IntegerTypeRef : TypeReference<Int>() {
}

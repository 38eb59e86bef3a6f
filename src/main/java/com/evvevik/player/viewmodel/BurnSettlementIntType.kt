/*
 * Fastjson type token capturing Kotlin Int, seen at runtime as java.lang.Integer.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class BurnSettlementIntType : TypeReference<Int>()

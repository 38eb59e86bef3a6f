/*
 * Fastjson type token capturing Kotlin Long, seen at runtime as java.lang.Long.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class BurnSettlementLongType : TypeReference<Long>()

/*
 * Fastjson type token capturing Boolean, seen at runtime as java.lang.Boolean.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class BurnSettlementBooleanType : TypeReference<Boolean>()

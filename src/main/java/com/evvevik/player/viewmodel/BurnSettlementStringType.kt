/*
 * Fastjson type token; the base constructor reads String from this superclass.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class BurnSettlementStringType : TypeReference<String>()

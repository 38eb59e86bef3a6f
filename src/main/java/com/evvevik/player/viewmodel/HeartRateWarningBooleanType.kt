/*
 * Fastjson type token capturing Boolean as a reflective Type for parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class HeartRateWarningBooleanType : TypeReference<Boolean>()

/*
 * Fastjson type token capturing Int as a reflective Type for parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class HeartRateWarningIntType : TypeReference<Int>()

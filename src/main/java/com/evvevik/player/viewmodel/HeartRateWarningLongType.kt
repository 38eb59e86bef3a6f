/*
 * Fastjson type token capturing Long as a reflective Type for parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class HeartRateWarningLongType : TypeReference<Long>()

/*
 * Fastjson type token capturing String as a reflective Type for parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class HeartRateWarningStringType : TypeReference<String>()

/*
 * Fastjson TypeReference capturing Boolean as a runtime type for parsing calls.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class AdjustHeartRateBooleanType : TypeReference<Boolean>()

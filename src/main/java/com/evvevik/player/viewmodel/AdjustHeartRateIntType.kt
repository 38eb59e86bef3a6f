/*
 * Fastjson TypeReference capturing Int as a runtime type for parsing calls.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class AdjustHeartRateIntType : TypeReference<Int>()

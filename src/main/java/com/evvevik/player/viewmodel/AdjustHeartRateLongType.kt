/*
 * Fastjson TypeReference capturing Long as a runtime type for parsing calls.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class AdjustHeartRateLongType : TypeReference<Long>()

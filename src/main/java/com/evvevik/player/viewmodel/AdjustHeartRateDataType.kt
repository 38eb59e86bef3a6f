/*
 * Fastjson TypeReference capturing String as a runtime type for parsing calls.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class AdjustHeartRateDataType : TypeReference<String>()

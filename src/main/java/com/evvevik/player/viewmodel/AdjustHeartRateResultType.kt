/*
 * Fastjson TypeReference capturing String as a runtime type for parsing results.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class AdjustHeartRateResultType : TypeReference<String>()

/*
 * A fastjson type token for String, the same target type as HeartRateWarningType2.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class HeartRateWarningType9: TypeReference<String>()

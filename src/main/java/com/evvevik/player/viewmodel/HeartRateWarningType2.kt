/*
 * A fastjson type token for String, passed wherever a Type object is expected.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class HeartRateWarningType2: TypeReference<String>()

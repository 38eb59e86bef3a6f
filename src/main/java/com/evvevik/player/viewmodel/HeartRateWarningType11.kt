/*
 * A fastjson type token for Boolean, passed wherever a Type object is expected.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class HeartRateWarningType11: TypeReference<Boolean>()

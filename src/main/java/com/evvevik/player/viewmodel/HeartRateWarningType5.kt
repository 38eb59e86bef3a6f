/*
 * A fastjson type token for Int, passed wherever a Type object is expected.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class HeartRateWarningType5: TypeReference<Int>()

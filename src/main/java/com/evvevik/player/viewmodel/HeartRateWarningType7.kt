/*
 * A fastjson type token for Long, passed wherever a Type object is expected.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class HeartRateWarningType7: TypeReference<Long>()

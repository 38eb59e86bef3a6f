/*
 * Fastjson type token for Long, one case in loadScaleAccount's type switch.
 */
package com.evvevik.device.healthviews

import com.alibaba.fastjson.TypeReference

class LongType: TypeReference<Long>()

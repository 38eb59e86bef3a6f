/*
 * Fastjson type token for Int, one case in loadScaleAccount's type switch.
 */
package com.evvevik.device.healthviews

import com.alibaba.fastjson.TypeReference

class IntType: TypeReference<Int>()

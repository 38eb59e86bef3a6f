/*
 * Fastjson type token for Boolean, one case in loadScaleAccount's type switch.
 */
package com.evvevik.device.healthviews

import com.alibaba.fastjson.TypeReference

class BooleanType : TypeReference<Boolean>()

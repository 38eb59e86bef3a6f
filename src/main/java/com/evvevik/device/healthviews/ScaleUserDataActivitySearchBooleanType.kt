/*
 * Captures Boolean as a fastjson type token through the TypeReference subclass.
 */
package com.evvevik.device.healthviews

import com.alibaba.fastjson.TypeReference

class ScaleUserDataActivitySearchBooleanType : TypeReference<Boolean>()

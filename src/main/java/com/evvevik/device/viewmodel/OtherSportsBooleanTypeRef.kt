/*
 * Captures Boolean as a fastjson type token, surviving generic erasure.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class OtherSportsBooleanTypeRef : TypeReference<Boolean>()

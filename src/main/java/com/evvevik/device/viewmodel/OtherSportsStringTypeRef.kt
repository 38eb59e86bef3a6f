/*
 * Captures String as a fastjson type token, surviving generic erasure.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class OtherSportsStringTypeRef : TypeReference<String>()

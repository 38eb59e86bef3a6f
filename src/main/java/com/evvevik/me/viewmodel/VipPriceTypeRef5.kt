/*
 * Captures the Int type as a fastjson TypeReference.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class VipPriceTypeRef5 : TypeReference<Int>()

/*
 * Captures the String type as a fastjson TypeReference.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class VipPriceTypeRef9 : TypeReference<String>()

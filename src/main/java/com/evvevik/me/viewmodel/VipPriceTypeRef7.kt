/*
 * Captures the Long type as a fastjson TypeReference.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class VipPriceTypeRef7 : TypeReference<Long>()

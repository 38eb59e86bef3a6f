/*
 * Captures the Boolean type as a fastjson TypeReference.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class VipPriceTypeRef11 : TypeReference<Boolean>()

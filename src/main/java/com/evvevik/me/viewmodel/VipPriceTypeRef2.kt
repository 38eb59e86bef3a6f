/*
 * Captures the CheapestBean type as a fastjson TypeReference.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CheapestBean

class VipPriceTypeRef2 : TypeReference<CheapestBean>()

/*
 * Supplies the PayResultBean TypeReference that picks the fallback conversion branch.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.PayResultBean

inline fun CreatePayInfoPayResultBeanAltType(): TypeReference<PayResultBean>{
    return object :TypeReference<PayResultBean>(){}
}

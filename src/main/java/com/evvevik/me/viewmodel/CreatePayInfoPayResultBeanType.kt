/*
 * Supplies the PayResultBean TypeReference used to parse JSON payment data.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.PayResultBean

inline fun CreatePayInfoPayResultBeanType():TypeReference<PayResultBean> {
    return object :TypeReference<PayResultBean>(){}
}

/*
 * fastjson type token for PayAutoInfoBean, used as the fallback target type in PayAutoInfoRequest.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.vip.bean.PayAutoInfoBean

class PayAutoInfoBeanRefType : TypeReference<PayAutoInfoBean>()

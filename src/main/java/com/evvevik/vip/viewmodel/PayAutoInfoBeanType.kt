/*
 * fastjson type token for PayAutoInfoBean, used to parse JSON data in PayAutoInfoRequest.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.vip.bean.PayAutoInfoBean

class PayAutoInfoBeanType : TypeReference<PayAutoInfoBean>()

/*
 * Captures PayResultBean as a fastjson TypeReference for deserializing pay result responses.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference
import com.evvevik.vip.bean.PayResultBean

class CreatePayInfoPayResultRef : TypeReference<PayResultBean>()

/*
 * Declares a fastjson TypeReference for deserializing a RateSocketBean.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.RateSocketBean

class RateSocketBeanType : TypeReference<RateSocketBean>()

/*
 * Declares a fastjson TypeReference for deserializing RateSocketBean.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.RateSocketBean

class RateSocketBeanAltType : TypeReference<RateSocketBean>()

/*
 * Fastjson type token describing HeartRateWarningBean for JSON parsing calls.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.HeartRateWarningBean

class HeartRateWarningBeanType: TypeReference<HeartRateWarningBean>()

/*
 * Fastjson type token capturing HeartRateWarningBean as a Type for parseObject.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.HeartRateWarningBean

class HeartRateWarningBeanTypeA : TypeReference<HeartRateWarningBean>()

/*
 * Fastjson type token used to deserialize JSON into a HeartRateWarningBean.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.HeartRateWarningBean

class HeartRateWarningBeanResultType: TypeReference<HeartRateWarningBean>()

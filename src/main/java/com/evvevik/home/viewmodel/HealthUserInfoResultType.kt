package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.RateQuestionUserInfoBean

/**
 * Captures RateQuestionUserInfoBean for fastjson, the same type as HealthUserInfoFallbackType.
 */
class  HealthUserInfoResultType: TypeReference<RateQuestionUserInfoBean

>()

package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.PowerTestBean

/**
 * Keeps PowerTestBean as a type token, the same type as GetTestTrainInfoResultTypeRef.
 */
class GetTestTrainInfoFallbackTypeRef : TypeReference<PowerTestBean>()

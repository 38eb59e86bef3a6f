package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.TrainingPlanInfoBean

/**
 * Captures the same type as TrainingPlanInfoResultTypeRef; either can be used.
 */
class TrainingPlanInfoFallbackTypeRef : TypeReference<TrainingPlanInfoBean>() {

}

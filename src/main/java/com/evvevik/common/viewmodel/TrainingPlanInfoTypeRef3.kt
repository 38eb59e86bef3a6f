package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.TrainingPlanInfoBean

/**
 * Captures the same type as TrainingPlanInfoTypeRef2; either can be used.
 */
class TrainingPlanInfoTypeRef3 : TypeReference<TrainingPlanInfoBean>() {

}

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.TrainingPlanInfoBean

/**
 * Subclass keeps TrainingPlanInfoBean as a runtime Type for fastjson parsing.
 */
class TrainingPlanInfoResultTypeRef : TypeReference<TrainingPlanInfoBean>() {

}

package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.share.bean.TrainingDetailMonthBean

/**
 * Captures the same nullable TrainingDetailMonthBean type as TrainingDetailMonthBeanDataTypeRef.
 */
class TrainingDetailMonthBeanTypeRef : TypeReference<TrainingDetailMonthBean?>()

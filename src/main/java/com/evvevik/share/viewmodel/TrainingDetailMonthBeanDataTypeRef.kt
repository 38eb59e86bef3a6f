package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.share.bean.TrainingDetailMonthBean

/**
 * Captures the nullable TrainingDetailMonthBean type so that fastjson can parse into it.
 */
class TrainingDetailMonthBeanDataTypeRef : TypeReference<TrainingDetailMonthBean?>()

package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.CalorieDataBean

/**
 * A CalorieDataBean type token that fastjson can use when parsing JSON.
 */
class CalorieDataBeanType: TypeReference<CalorieDataBean>()

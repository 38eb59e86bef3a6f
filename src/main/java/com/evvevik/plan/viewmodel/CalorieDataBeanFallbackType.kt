package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.CalorieDataBean

/**
 * Captures CalorieDataBean as a fastjson TypeReference for typed JSON parsing.
 */
class CalorieDataBeanFallbackType: TypeReference<CalorieDataBean>()

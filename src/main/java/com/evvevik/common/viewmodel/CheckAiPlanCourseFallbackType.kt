package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CheckAiPlanCourseBean

/**
 * A fastjson type token for CheckAiPlanCourseBean, the same as Type2.
 */
class CheckAiPlanCourseFallbackType:TypeReference<CheckAiPlanCourseBean>()

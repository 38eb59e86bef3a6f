package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CheckAiPlanCourseBean

/**
 * A fastjson type token for CheckAiPlanCourseBean. Type3 captures the same type.
 */
class CheckAiPlanCourseResultType:TypeReference<CheckAiPlanCourseBean>()

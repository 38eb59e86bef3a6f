/*
 * Fastjson type token for an ApiResponse whose generic argument is String.
 */
package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal class MotionExplanationDialogGetCourseResponseType :
    TypeReference<ApiResponse<String>>()

package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference
import com.evvevik.motion.model.MotionBean

/**
 * Type token for the same step detail type as MotionExplanationDialogGetCourseResultType.
 */
internal class MotionExplanationDialogGetCourseFallbackType :
    TypeReference<MotionBean.Section.Step.Detail>()

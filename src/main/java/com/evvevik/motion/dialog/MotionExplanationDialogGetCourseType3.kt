package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference
import com.evvevik.motion.model.MotionBean

/**
 * Type token for the same step detail type as Type2.
 */
internal class MotionExplanationDialogGetCourseType3 :
    TypeReference<MotionBean.Section.Step.Detail>()

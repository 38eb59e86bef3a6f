/*
 * Fastjson type token that captures MotionBean.Section.Step.Detail, the type showCourseDetail
 * casts its data to.
 */
package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference
import com.evvevik.motion.model.MotionBean

internal class MotionExplanationDialogGetCourseResultType :
    TypeReference<MotionBean.Section.Step.Detail>()

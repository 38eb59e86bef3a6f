/*
 * Supplies fastjson with the full generic type for course step details.
 */
package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference
import com.evvevik.motion.model.MotionBean

class CourseDetailType : TypeReference<MotionBean.Section.Step.Detail>()

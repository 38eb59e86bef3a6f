/*
 * Captures MotionTrainingBean as a runtime Type for fastjson to parse the course page.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.MotionTrainingBean

class MotionTrainingBeanType : TypeReference<MotionTrainingBean>()

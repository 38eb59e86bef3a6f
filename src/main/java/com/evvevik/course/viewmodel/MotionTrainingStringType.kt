/*
 * Captures String as a Type, which the course-page fallback branch compares against.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class MotionTrainingStringType : TypeReference<String>()

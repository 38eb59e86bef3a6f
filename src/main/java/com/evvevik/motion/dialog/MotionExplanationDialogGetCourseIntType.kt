/*
 * Fastjson type token that captures Int as a runtime type for deserialization.
 */
package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

internal class MotionExplanationDialogGetCourseIntType : TypeReference<Int>()

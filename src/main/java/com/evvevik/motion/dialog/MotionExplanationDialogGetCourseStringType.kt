/*
 * Fastjson type token that captures String as a runtime type for deserialization.
 */
package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

internal class MotionExplanationDialogGetCourseStringType : TypeReference<String>()

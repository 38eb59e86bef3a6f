/*
 * Fastjson type token that captures Long as a runtime type for deserialization.
 */
package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

internal class MotionExplanationDialogGetCourseLongType : TypeReference<Long>()

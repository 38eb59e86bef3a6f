/*
 * Fastjson type token that captures Boolean as a runtime type for deserialization.
 */
package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

internal class MotionExplanationDialogGetCourseBooleanType : TypeReference<Boolean>()

/*
 * Supplies fastjson with the full generic type for Int payloads.
 */
package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

class CourseIntType : TypeReference<Int>()

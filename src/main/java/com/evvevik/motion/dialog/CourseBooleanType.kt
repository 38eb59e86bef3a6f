/*
 * Supplies fastjson with the full generic type for Boolean payloads.
 */
package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

class CourseBooleanType : TypeReference<Boolean>()

package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

/**
 * Matches BooleanTypeRef4, so fallback data is read via toBoolean.
 */
class BooleanTypeRef5 : TypeReference<Boolean>()

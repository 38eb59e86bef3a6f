package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

/**
 * Matches BooleanFallbackSelectorTypeRef, so fallback data is read via toBoolean.
 */
class BooleanFallbackTypeRef : TypeReference<Boolean>()

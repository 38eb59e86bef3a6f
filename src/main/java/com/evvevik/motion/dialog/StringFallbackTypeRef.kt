package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

/**
 * Compared against BooleanFallbackSelectorTypeRef in the fallback switch; never equal.
 */
class StringFallbackTypeRef : TypeReference<String>()

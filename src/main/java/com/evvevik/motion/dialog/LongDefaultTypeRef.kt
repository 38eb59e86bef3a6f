package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

/**
 * Compared against BooleanDefaultSelectorTypeRef in the default switch; never equal.
 */
class LongDefaultTypeRef : TypeReference<Long>()

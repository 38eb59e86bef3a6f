package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

/**
 * Compared against BooleanTypeRef4 in the fallback switch; never equal.
 */
class LongTypeRef2 : TypeReference<Long>()

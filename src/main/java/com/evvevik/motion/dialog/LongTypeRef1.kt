package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

/**
 * Compared against BooleanTypeRef2 in the default switch; never equal.
 */
class LongTypeRef1 : TypeReference<Long>()

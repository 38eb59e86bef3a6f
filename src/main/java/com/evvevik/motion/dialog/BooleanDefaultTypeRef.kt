package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

/**
 * Matches BooleanDefaultSelectorTypeRef, so absent response data defaults to false.
 */
class BooleanDefaultTypeRef : TypeReference<Boolean>()

package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

/**
 * Matches BooleanTypeRef2, so absent response data defaults to false.
 */
class BooleanTypeRef3 : TypeReference<Boolean>()

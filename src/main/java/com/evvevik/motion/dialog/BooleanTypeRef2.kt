package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

/**
 * Default-value selector; equals BooleanTypeRef3's type, so defaults are false.
 */
class BooleanTypeRef2 : TypeReference<Boolean>()

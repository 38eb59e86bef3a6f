package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

/**
 * Default-value selector; equals BooleanDefaultTypeRef's type, so defaults are false.
 */
class BooleanDefaultSelectorTypeRef : TypeReference<Boolean>()

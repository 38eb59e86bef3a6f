/*
 * Captures Boolean as a fastjson type that coachCollectRequest compares with fallback types to
 * pick a raw-string conversion.
 */
package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

class BooleanFallbackSelectorTypeRef : TypeReference<Boolean>()

/*
 * Captures Boolean as the fastjson type that coachCollectRequest uses to parse JSON response data.
 */
package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference

class BooleanResultTypeRef : TypeReference<Boolean>()

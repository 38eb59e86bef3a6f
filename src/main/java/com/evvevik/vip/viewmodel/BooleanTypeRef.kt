/*
 * Captures Boolean as a runtime type for CancelFamilyBody's fallback match.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanTypeRef: TypeReference<Boolean>() {
}

/*
 * Captures String as the target type that selects CancelFamilyBody's fallback branch.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

class ResultStringTypeRef: TypeReference<String>() {
}

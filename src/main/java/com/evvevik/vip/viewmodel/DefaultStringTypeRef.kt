/*
 * Captures String; CancelFamilyBody's fallback matches its type to return text.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

class DefaultStringTypeRef: TypeReference<String>() {
}

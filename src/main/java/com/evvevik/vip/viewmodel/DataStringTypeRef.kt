/*
 * Captures String as the type CancelFamilyBody parses JSON data into.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

class DataStringTypeRef: TypeReference<String>() {
}

/*
 * Fastjson String type token whose Type the parse block compares against its expected result type.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class StringTypeRef3() : TypeReference<String>() {
}

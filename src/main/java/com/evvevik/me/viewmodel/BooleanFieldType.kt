/*
 * Fastjson type token for Boolean, used as the fallback conversion target.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanFieldType : TypeReference<Boolean>()

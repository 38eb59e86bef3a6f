/*
 * Captures the Boolean type, which the parser's Boolean conversion branch compares against.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanTypeRef : TypeReference<Boolean>()

/*
 * Captures the Int type, which the parser's Int conversion branch compares against.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class IntegerTypeRef : TypeReference<Int>()

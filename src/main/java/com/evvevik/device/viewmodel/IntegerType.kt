/*
 * Wraps Int as a fastjson TypeReference, which the result parsing checks as an integer result
 * type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class IntegerType : TypeReference<Int>()

/*
 * Fastjson type token for Int, used in requestDietData's integer type check.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class IntegerType : TypeReference<Int>()

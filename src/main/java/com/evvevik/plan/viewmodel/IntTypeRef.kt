/*
 * Captures the Int type as a fastjson TypeReference for typed parsing.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class IntTypeRef: TypeReference<Int>()

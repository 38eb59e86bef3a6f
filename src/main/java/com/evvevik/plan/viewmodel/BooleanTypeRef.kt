/*
 * Captures the Boolean type as a fastjson TypeReference for typed parsing.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanTypeRef: TypeReference<Boolean>()

/*
 * Captures Boolean as a fastjson TypeReference for typed JSON parsing.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class AddDrinkRecordBooleanRef : TypeReference<Boolean>()

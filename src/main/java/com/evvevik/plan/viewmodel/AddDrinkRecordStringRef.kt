/*
 * Captures String as a fastjson TypeReference for typed JSON parsing.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class AddDrinkRecordStringRef : TypeReference<String>()

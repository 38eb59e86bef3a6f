/*
 * Holds Boolean as a fastjson TypeReference, the same type as AddDrinkRecordBooleanRef.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class AddDrinkRecordFlagRef : TypeReference<Boolean>()

/*
 * Boolean type token that addDrinkRecordRequest's fallback branch compares against.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class AddDrinkRecordBooleanType:TypeReference<Boolean>()

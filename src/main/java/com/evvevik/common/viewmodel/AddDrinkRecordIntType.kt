/*
 * Int type token whose fallback branch converts raw data with toInt.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class AddDrinkRecordIntType:TypeReference<Int>()

/*
 * Long type token whose fallback branch converts raw data with toLong.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class AddDrinkRecordLongType:TypeReference<Long>()

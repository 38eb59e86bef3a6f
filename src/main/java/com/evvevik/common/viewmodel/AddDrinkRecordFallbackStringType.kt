/*
 * String type token chosen as the fallback target in addDrinkRecordRequest.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class AddDrinkRecordFallbackStringType:TypeReference<String>()

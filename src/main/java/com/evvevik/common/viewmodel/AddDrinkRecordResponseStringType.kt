/*
 * String type token used to parse JSON response data into a String.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class AddDrinkRecordResponseStringType:TypeReference<String>()

/*
 * String type token that equals the fallback type, so its branch matches.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class AddDrinkRecordDefaultStringType:TypeReference<String>()

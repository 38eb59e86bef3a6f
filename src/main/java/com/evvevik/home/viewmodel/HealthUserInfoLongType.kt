/*
 * Long type token; getType yields java.lang.Long, taken from the superclass.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class HealthUserInfoLongType : TypeReference<Long>()

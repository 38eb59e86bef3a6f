/*
 * Boolean type token; subclassing lets TypeReference read its argument at runtime.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class HealthUserInfoBooleanType : TypeReference<Boolean>()

/*
 * String type token built by subclassing fastjson's TypeReference, readable through getType.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class HealthUserInfoStringType : TypeReference<String>()

/*
 * Fastjson type token carrying the plain Boolean type for parsing.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanDataType : TypeReference<Boolean>()

/*
 * Captures the String type for fastjson parsing through a TypeReference subclass.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class StringTypeRef : TypeReference<String>()

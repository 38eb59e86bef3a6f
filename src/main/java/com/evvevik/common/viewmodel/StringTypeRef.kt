/*
 * Subclass that lets fastjson parse into String through its type.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class StringTypeRef : TypeReference<String>()

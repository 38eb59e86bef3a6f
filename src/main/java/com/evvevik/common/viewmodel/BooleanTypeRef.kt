/*
 * Subclass that lets fastjson parse into Boolean through its type.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanTypeRef : TypeReference<Boolean>()

/*
 * Boolean type token; the subclass keeps java.lang.Boolean readable at runtime.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class SetClickRefreshBooleanTypeRef : TypeReference<Boolean>() {}

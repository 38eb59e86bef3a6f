/*
 * Long type token; getType yields java.lang.Long from the superclass.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class SetClickRefreshLongTypeRef : TypeReference<Long>() {}

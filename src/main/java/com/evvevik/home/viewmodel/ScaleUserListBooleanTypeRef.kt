/*
 * File-private Boolean type token; getType yields java.lang.Boolean.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

private class ScaleUserListBooleanTypeRef : TypeReference<Boolean>()

/*
 * File-private Long type token captured from its TypeReference superclass.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

private class ScaleUserListLongTypeRef : TypeReference<Long>()

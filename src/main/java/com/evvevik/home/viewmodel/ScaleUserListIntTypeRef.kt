/*
 * File-private Int type token, seen at runtime as java.lang.Integer.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

private class ScaleUserListIntTypeRef : TypeReference<Int>()

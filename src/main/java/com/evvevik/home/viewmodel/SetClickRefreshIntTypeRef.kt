/*
 * Int type token, which fastjson reads as java.lang.Integer at runtime.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class SetClickRefreshIntTypeRef : TypeReference<Int>() {}

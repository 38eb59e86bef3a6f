/*
 * String type token captured through fastjson's TypeReference generic superclass.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class SetClickRefreshResultTypeRef : TypeReference<String>() {}

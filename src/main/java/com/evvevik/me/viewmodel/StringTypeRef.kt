/*
 * Supplies fastjson with the String type through a TypeReference subclass.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class StringTypeRef : TypeReference<String>()

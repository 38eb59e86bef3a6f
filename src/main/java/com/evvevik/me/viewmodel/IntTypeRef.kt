/*
 * Supplies fastjson with the Int type through a TypeReference subclass.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class IntTypeRef : TypeReference<Int>()

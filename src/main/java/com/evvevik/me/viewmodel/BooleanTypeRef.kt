/*
 * Supplies fastjson with the Boolean type through a TypeReference subclass.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanTypeRef : TypeReference<Boolean>()

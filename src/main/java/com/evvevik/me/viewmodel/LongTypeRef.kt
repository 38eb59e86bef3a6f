/*
 * Supplies fastjson with the Long type through a TypeReference subclass.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class LongTypeRef : TypeReference<Long>()

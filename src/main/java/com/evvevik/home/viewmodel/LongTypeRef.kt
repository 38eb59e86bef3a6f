/*
 * Captures the Long type for fastjson parsing through a TypeReference subclass.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class LongTypeRef : TypeReference<Long>()

/*
 * Subclass that lets fastjson parse into Long through its type.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class LongTypeRef : TypeReference<Long>()

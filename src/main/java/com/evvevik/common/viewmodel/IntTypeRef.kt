/*
 * Subclass that lets fastjson parse into Int through its type.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class IntTypeRef : TypeReference<Int>()

/*
 * Fastjson type token capturing Int for generic-typed JSON parsing.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class IntType : TypeReference<Int >()

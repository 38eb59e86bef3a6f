/*
 * Captures nullable Boolean as a fastjson type token.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanType : TypeReference<Boolean?>()

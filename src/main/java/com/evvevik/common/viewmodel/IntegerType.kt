/*
 * Captures nullable Int as a fastjson type token for parsing.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class IntegerType : TypeReference<Int?>()

/*
 * Captures nullable String as a fastjson type token for parsing.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class StringType : TypeReference<String?>()

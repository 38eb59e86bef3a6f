/*
 * Captures nullable Long as a fastjson type token for parsing.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

class LongType : TypeReference<Long?>()

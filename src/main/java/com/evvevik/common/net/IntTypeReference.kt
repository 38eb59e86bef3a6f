/*
 * Public fastjson TypeReference that tells the parser to read JSON as Int.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.TypeReference

class IntTypeReference : TypeReference<Int>()

/*
 * Captures Boolean as a fastjson TypeReference target for JSON parsing.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.TypeReference

internal
class BooleanTypeReference : TypeReference<Boolean>()

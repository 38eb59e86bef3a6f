/*
 * Fastjson TypeReference with Any as its target, leaving the parsed shape untyped.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.TypeReference

internal
class ExecuteResponseInlinedType : TypeReference<Any>()

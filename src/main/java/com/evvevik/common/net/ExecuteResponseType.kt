/*
 * Internal fastjson TypeReference whose target type is Any, with no concrete type.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.TypeReference

internal
class ExecuteResponseType : TypeReference<Any>()

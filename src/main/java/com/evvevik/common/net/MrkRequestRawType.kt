/*
 * Internal fastjson TypeReference that targets Any, so there is no concrete parse type.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.TypeReference

internal
class MrkRequestRawType : TypeReference<Any>()

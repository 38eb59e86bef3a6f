/*
 * Second internal fastjson TypeReference targeting Any, the same type as MrkRequestRawType.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.TypeReference

internal
class MrkRequestRawType2 : TypeReference<Any>()

/*
 * Type token for String whose type picks the iotDataListBlock fallback conversion.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

internal class FallbackStringType : TypeReference<String>()

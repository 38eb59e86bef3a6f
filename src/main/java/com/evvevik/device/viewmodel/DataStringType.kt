/*
 * Type token for String, used by iotDataListBlock to parse JSON response data.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

internal class DataStringType : TypeReference<String>()

/*
 * Provides a Type token for String, the target when deserializing JSON response data.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class ResponseDataStringType : TypeReference<String>() {}

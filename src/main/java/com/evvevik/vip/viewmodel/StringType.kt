/*
 * fastjson type token for String, compared against the target type in PayAutoInfoRequest.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

class StringType : TypeReference<String>()

/*
 * fastjson type token for Boolean, compared against the target type in PayAutoInfoRequest.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanType : TypeReference<Boolean>()

/*
 * fastjson type token for Int, compared against the target type in PayAutoInfoRequest.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

class IntType : TypeReference<Int>()

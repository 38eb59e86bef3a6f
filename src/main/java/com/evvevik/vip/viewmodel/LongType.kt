/*
 * fastjson type token for Long, compared against the target type in PayAutoInfoRequest.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

class LongType : TypeReference<Long>()

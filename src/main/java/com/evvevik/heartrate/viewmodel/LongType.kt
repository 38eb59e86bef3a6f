package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Long, comparable against other fastjson Type values.
 */
internal class LongType : TypeReference<Long>()

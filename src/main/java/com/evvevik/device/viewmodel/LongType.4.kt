package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long so the Long conversion branch can match by Type.
 */
class LongType : TypeReference<Long>() {}

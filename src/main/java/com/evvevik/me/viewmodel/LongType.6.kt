package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Long, matched in the Long conversion branch.
 */
class LongType : TypeReference<Long>() {}

package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long as a Type, matched in the long conversion branch.
 */
class LongTypeRef : TypeReference<Long>()

package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Runtime type token for String, matched in the default-value branch.
 */
class AddLiveRecordBarrageStringType : TypeReference<String>()

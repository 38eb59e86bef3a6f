package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token that lets fastjson parse data as a plain Boolean.
 */
class SettlementHomeFallbackType : TypeReference<Boolean>()

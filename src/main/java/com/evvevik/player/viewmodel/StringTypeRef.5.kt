package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * String Type, used both for parsing data and for the fallback lookup.
 */
internal class StringTypeRef : TypeReference<String>()

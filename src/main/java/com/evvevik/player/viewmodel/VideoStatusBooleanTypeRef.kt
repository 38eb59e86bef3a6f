package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

// Boolean
class VideoStatusBooleanTypeRef : TypeReference<Boolean>()

package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

// String
class VideoStatusStringTypeRef : TypeReference<String>()

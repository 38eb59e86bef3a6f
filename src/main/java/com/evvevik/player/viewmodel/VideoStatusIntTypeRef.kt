package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

// Int
class VideoStatusIntTypeRef : TypeReference<Int>()

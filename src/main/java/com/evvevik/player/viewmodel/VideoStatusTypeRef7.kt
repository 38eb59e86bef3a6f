package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

// Long
class VideoStatusTypeRef7 : TypeReference<Long>()

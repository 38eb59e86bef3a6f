package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

// Long
class VideoStatusLongTypeRef : TypeReference<Long>()

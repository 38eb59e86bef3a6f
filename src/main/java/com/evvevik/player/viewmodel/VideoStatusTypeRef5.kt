package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

// Int
class VideoStatusTypeRef5 : TypeReference<Int>()

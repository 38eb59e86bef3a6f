package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

// Boolean
class VideoStatusTypeRef11 : TypeReference<Boolean>()

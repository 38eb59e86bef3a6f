package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

// String
class VideoStatusTypeRef9 : TypeReference<String>()

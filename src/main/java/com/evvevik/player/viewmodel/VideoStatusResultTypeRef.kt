package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.VideoStatusBean

// com.evvevik.player.bean.VideoStatusBean
class VideoStatusResultTypeRef : TypeReference<VideoStatusBean>()

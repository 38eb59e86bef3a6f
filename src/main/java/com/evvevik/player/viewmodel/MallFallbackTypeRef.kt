package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.VideoMallBean

/**
 * Same captured type as MallResultTypeRef, List<VideoMallBean> for fastjson parsing.
 */
class MallFallbackTypeRef :
    TypeReference<List<VideoMallBean>>() {}

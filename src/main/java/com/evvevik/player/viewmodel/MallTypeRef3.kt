package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.VideoMallBean

/**
 * Same captured type as MallTypeRef2, List<VideoMallBean> for fastjson parsing.
 */
class MallTypeRef3 :
    TypeReference<List<VideoMallBean>>() {}

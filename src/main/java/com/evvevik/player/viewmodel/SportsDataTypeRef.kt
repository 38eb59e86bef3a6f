package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.SportsDataBean

/** Captures com.evvevik.player.bean.SportsDataBean. */
internal class SportsDataTypeRef : TypeReference<SportsDataBean>()

/*
 * Captures MusicDetailsBean as a fastjson TypeReference whose type parseObject can use.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.MusicDetailsBean

internal class DetailsBeanType : TypeReference<MusicDetailsBean>()

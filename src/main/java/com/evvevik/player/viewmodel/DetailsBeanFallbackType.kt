/*
 * Module-internal fastjson type token whose captured type is MusicDetailsBean.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.MusicDetailsBean

internal class DetailsBeanFallbackType : TypeReference<MusicDetailsBean>()

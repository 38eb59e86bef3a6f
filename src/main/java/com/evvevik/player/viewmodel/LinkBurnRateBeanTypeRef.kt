/*
 * Subclassing TypeReference records FatBurnBean so fastjson can deserialize into it.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.FatBurnBean

class LinkBurnRateBeanTypeRef : TypeReference<FatBurnBean>()

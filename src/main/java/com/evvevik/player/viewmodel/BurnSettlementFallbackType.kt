package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.FatBurnBean

/**
 * Yields the same FatBurnBean type as BurnSettlementResultType.
 */
class BurnSettlementFallbackType : TypeReference<FatBurnBean>()

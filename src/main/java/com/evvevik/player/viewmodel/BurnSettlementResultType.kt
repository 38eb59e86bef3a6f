/*
 * Fastjson type token capturing FatBurnBean, the same type as BurnSettlementFallbackType.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.FatBurnBean

class BurnSettlementResultType : TypeReference<FatBurnBean>()

package com.evvevik.player.viewmodel

import com.evvevik.player.bean.RankingBean

/**
 * Subclassing TypeReference captures RankingBean as a runtime Type for fastjson parsing.
 */
private class RankingBeanType : com.alibaba.fastjson.TypeReference<RankingBean>()

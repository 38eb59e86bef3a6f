/*
 * Captures RankingBean as a fastjson TypeReference, kept private here.
 */
package com.evvevik.player.viewmodel

import com.evvevik.player.bean.RankingBean

private class RankingBeanDataType : com.alibaba.fastjson.TypeReference<RankingBean>()

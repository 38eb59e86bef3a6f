/*
 * Second fastjson type token with the same nullable RankingBean target.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.RankingBean

class RankingBeanTypeAlt : TypeReference<RankingBean?>()

/*
 * Fastjson type token for deserializing a nullable RankingBean value.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.RankingBean

class RankingBeanType : TypeReference<RankingBean?>()

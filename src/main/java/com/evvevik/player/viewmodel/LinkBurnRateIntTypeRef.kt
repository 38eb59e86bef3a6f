/*
 * Type token for fastjson parsing a JSON value as Int.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class LinkBurnRateIntTypeRef : TypeReference<Int>()

/*
 * Type token for fastjson parsing a JSON value as Long.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class LinkBurnRateLongTypeRef : TypeReference<Long>()

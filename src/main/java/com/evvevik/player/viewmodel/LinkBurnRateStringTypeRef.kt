/*
 * Type token for fastjson parsing a JSON value as String.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class LinkBurnRateStringTypeRef : TypeReference<String>()

/*
 * Type token for fastjson parsing a JSON value as Boolean.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class LinkBurnRateBooleanTypeRef : TypeReference<Boolean>()

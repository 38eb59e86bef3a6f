/*
 * Captures String for fastjson; same type as the Fallback and String tokens.
 */
package com.evvevik.player.viewmodel

class FollowResultTypeRef : com.alibaba.fastjson.TypeReference<String>()

/*
 * Wraps Boolean in a fastjson TypeReference; its type is matched when choosing the follow
 * request's fallback value.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

internal class BooleanValueTypeRef : TypeReference<Boolean>()

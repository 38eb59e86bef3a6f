/*
 * Another Boolean TypeReference, whose getType equals GetMemberServerBooleanType's.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class GetMemberServerFallbackType : TypeReference<Boolean>()

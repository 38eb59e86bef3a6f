/*
 * Subclassing TypeReference keeps Boolean readable at runtime through getType.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class GetMemberServerBooleanType: TypeReference<Boolean>()

/*
 * A further Boolean TypeReference, equal as a Type to GetMemberServerBooleanType.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class GetMemberServerResultType : TypeReference<Boolean>()

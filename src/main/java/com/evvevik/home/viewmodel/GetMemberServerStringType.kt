/*
 * TypeReference for String?, which at runtime is plain java.lang.String.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class GetMemberServerStringType: TypeReference<String?>()

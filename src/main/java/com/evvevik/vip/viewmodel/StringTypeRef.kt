/*
 * TypeReference subclass capturing String, so its type can be compared with target types.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

class StringTypeRef : TypeReference<String>()

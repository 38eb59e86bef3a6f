/*
 * Fastjson type token capturing Boolean, for parsing JSON into that type.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class IpCourseBooleanType: TypeReference<Boolean>()

/*
 * Fastjson type token capturing Int, for parsing JSON into that type.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class IpCourseIntType: TypeReference<Int>()

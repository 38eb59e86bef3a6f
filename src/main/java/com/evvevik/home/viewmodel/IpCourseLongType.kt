/*
 * Fastjson type token capturing Long, for parsing JSON into that type.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class IpCourseLongType: TypeReference<Long>()

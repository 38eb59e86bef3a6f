/*
 * Fastjson type token capturing String, for parsing JSON into that type.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class IpCourseStringType: TypeReference<String>()

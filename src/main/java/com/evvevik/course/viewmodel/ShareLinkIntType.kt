/*
 * A fastjson TypeReference subclass that carries the Int type for deserialization.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class ShareLinkIntType : TypeReference<Int>()

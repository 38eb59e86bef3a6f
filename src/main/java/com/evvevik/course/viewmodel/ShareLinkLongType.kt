/*
 * A fastjson TypeReference subclass that carries the Long type for deserialization.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class ShareLinkLongType : TypeReference<Long>()

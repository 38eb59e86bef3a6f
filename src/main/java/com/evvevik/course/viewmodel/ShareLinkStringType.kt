/*
 * A fastjson TypeReference subclass that holds the String type for deserialization.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class ShareLinkStringType : TypeReference<String>()

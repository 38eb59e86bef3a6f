/*
 * A fastjson TypeReference subclass that captures the String type at runtime.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class ShareLinkStringAltType : TypeReference<String>()

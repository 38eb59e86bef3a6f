/*
 * Carries the String type for fastjson through a TypeReference subclass.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class ShareLinkStringFallbackType : TypeReference<String>()

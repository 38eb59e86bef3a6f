/*
 * A fastjson TypeReference subclass that holds the Boolean type at runtime.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class ShareLinkBooleanType : TypeReference<Boolean>()

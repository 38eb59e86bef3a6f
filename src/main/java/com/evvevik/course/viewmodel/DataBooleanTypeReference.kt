/*
 * Fastjson type token capturing Boolean, for parsing a Boolean data payload.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class DataBooleanTypeReference : TypeReference<Boolean>()

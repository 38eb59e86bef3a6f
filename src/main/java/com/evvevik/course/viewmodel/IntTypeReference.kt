/*
 * Fastjson type token that captures Int as a reusable Type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class IntTypeReference : TypeReference<Int>()

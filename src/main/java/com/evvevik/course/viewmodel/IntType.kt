/*
 * Captures the type Int for fastjson through a TypeReference subclass.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class IntType : TypeReference<Int>()

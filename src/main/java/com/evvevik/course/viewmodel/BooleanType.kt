/*
 * Holds Boolean as a fastjson TypeReference, exposed through its type property.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class BooleanType : TypeReference<Boolean>()

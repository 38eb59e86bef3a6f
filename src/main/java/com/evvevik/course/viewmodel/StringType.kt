/*
 * Holds String as a fastjson TypeReference, exposed through its type property.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class StringType : TypeReference<String>()

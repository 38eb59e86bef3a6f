/*
 * Captures String as a runtime Type through fastjson TypeReference subclassing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class CourseMakeStringTypeOne : TypeReference<String>()

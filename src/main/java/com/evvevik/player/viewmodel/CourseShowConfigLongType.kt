/*
 * Captures Long as a fastjson TypeReference, so the type can be passed where a type reference is
 * expected.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class CourseShowConfigLongType: TypeReference<Long>()

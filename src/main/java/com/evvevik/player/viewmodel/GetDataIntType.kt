/*
 * Captures Int as a fastjson TypeReference, the same type that CourseShowConfigIntType captures.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class GetDataIntType: TypeReference<Int>()

/*
 * Gives fastjson Int as a type token, read from this class's generic superclass.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class EquipNameIntType : TypeReference<Int>() {

}

/*
 * Passes nullable Boolean to fastjson as a type token, read from this class's generic superclass.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class EquipNameBooleanType : TypeReference<Boolean?>() {

}

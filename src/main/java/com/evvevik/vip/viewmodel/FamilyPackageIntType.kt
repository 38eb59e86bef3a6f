/*
 * Captures the Int type so fastjson can compare or deserialize it.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

class FamilyPackageIntType : TypeReference<Int>(){

}

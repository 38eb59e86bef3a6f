/*
 * Holds Boolean as a fastjson TypeReference, matching the Boolean and Flag refs.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class AddDrinkRecordResultRef : TypeReference<Boolean>()

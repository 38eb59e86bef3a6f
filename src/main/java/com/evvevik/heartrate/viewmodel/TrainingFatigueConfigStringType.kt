/*
 * Fastjson type token capturing String, matched by the fallback conversion's string branch.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class TrainingFatigueConfigStringType : TypeReference<String>()

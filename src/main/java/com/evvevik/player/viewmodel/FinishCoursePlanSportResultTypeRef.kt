/*
 * Captures the plain String type as a fastjson TypeReference subclass.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class FinishCoursePlanSportResultTypeRef : TypeReference<String>() {

}

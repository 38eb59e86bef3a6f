/*
 * Subclassing fastjson's TypeReference keeps SportsDataBean as a runtime type, readable through
 * getType().
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.SportsDataBean

class CourseShowConfigBeanType: TypeReference<SportsDataBean>()

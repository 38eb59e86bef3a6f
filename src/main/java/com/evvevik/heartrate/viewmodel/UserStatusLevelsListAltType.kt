/*
 * Captures List<HeartUserStatusLevelBean> as a fastjson TypeReference, keeping the element type at
 * runtime.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.heartrate.bean.HeartUserStatusLevelBean

internal class UserStatusLevelsListAltType : TypeReference<List<HeartUserStatusLevelBean>>()

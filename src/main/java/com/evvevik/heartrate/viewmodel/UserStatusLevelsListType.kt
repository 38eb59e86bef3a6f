/*
 * Captures List<HeartUserStatusLevelBean> for fastjson, the same type that
 * UserStatusLevelsListAltType holds.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.heartrate.bean.HeartUserStatusLevelBean

internal class UserStatusLevelsListType : TypeReference<List<HeartUserStatusLevelBean>>()

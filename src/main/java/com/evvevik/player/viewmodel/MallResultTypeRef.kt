/*
 * Captures List<VideoMallBean> so fastjson builds typed beans rather than generic JSON objects.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.VideoMallBean

class MallResultTypeRef  :
TypeReference<List<VideoMallBean>>() {}

/*
 * Captures VideoDetailsBean as a fastjson TypeReference, the same type that
 * GetDataVideoDetailsType captures.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.VideoDetailsBean

class GetDataVideoDetailsAltType: TypeReference<VideoDetailsBean>()

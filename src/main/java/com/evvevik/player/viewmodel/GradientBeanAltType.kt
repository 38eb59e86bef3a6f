/*
 * Captures the full generic type VideoPlayerGradientBean for fastjson parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.VideoPlayerGradientBean

class GradientBeanAltType : TypeReference<VideoPlayerGradientBean>()

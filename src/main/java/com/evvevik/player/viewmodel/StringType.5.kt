package com.evvevik.player.viewmodel

/**
 * Captures String as a fastjson Type through a TypeReference subclass.
 */
private class StringType : com.alibaba.fastjson.TypeReference<String>()

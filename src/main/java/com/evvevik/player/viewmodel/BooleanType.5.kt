package com.evvevik.player.viewmodel

/**
 * Captures Boolean as a fastjson Type through a TypeReference subclass.
 */
private class BooleanType : com.alibaba.fastjson.TypeReference<Boolean>()

/*
 * Fastjson type token for Int, captured as the TypeReference subclass's type argument.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class ExitFeedbackIntegerType : TypeReference<Int>()

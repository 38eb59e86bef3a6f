/*
 * Fastjson type token for Boolean, captured as the TypeReference subclass's type argument.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class ExitFeedbackBooleanType : TypeReference<Boolean>()

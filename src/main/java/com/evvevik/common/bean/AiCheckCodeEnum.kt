/*
 * Pairs each AI check kind with a Chinese or English display title and a fixed integer code.
 */
package com.evvevik.common.bean

enum class AiCheckCodeEnum(val title:String,val code:Int) {
    IMAGE_IDENTIFY("图片识别",1),
    TEXT_IDENTIFY("文本识别",2),
    AI_PLAN("AiPlan",3),
    FOOD_ANALYSIS("饮食分析",4),
    VOICE("首页语音识别",5),
    VOICE_COURSE("语音识别课程",6),
    VOICE_MOTION("语音识别动作",7),
}

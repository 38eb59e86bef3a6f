package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * Only section, deviceConnectionError, finalPhase and lessonSpeed may be omitted; every other
 * field must be passed. lessonSpeed stays null unless given.
 */
data class TreadmillDeepAssessmentInput(
    /**
     * 当前环节课程构成总时长
     */
    val phaseDuration: Int,//Integer

    /**
     * 环节类型
     */
    val phase: Int,//Integer

    /**
     *第几小节
     */
    val section: String = "",//String

    /**
     * 跳过热身
     */
    val skipWarmUp: Int,//Integer

    /**
     * 现在是polling的第几轮
     */
    val timeStamp: Int,//Integer

    val deviceConnectionError: Boolean=false,//boolean false正常

    /**
     * 心率:double
     */
    val hr: Double,

    /**
     * Incline
     */
    val inclineInput: Int,//int

    /**
     * speed
     */
    val speedInput: Double,//double

    /**
     * 坡度的手工调节标志位:Boolean
     */
    val userManualIncline: Boolean,//boolean

    /**
     * 速度的手工调节标志位:Boolean
     */
    val userManualSpeed: Boolean,//boolean

    /**
     * 定义停止键标志位标识有无跳转至下一个环节:Boolean
     */
    val userStop: Boolean,//boolean

    /***
     * 环节状态 true  false
     */
    val phaseStatus: Boolean,//boolean

    /**
     * 放松环节默认传false
     */
    val finalPhase: Boolean = false,//boolean

    /**
     * 当前所选课程速度
     */
    val lessonSpeed: Double? = null, //Double 默认null
)

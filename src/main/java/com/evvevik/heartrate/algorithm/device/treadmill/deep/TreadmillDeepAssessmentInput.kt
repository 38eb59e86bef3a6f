package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * Only Section, DeviceConnectionError, FinalPhase and LessonSpeed may be omitted; every other
 * field must be passed. LessonSpeed stays null unless given.
 */
data class TreadmillDeepAssessmentInput(
    /**
     * 当前环节课程构成总时长
     */
    val PhaseDuration: Int,//Integer

    /**
     * 环节类型
     */
    val Phase: Int,//Integer

    /**
     *第几小节
     */
    val Section: String = "",//String

    /**
     * 跳过热身
     */
    val SkipWarmUp: Int,//Integer

    /**
     * 现在是polling的第几轮
     */
    val TimeStamp: Int,//Integer

    val DeviceConnectionError: Boolean=false,//boolean false正常

    /**
     * 心率:double
     */
    val Hr: Double,

    /**
     * Incline
     */
    val InclineInput: Int,//int

    /**
     * speed
     */
    val SpeedInput: Double,//double

    /**
     * 坡度的手工调节标志位:Boolean
     */
    val UserManualIncline: Boolean,//boolean

    /**
     * 速度的手工调节标志位:Boolean
     */
    val UserManualSpeed: Boolean,//boolean

    /**
     * 定义停止键标志位标识有无跳转至下一个环节:Boolean
     */
    val UserStop: Boolean,//boolean

    /***
     * 环节状态 true  false
     */
    val PhaseStatus: Boolean,//boolean

    /**
     * 放松环节默认传false
     */
    val FinalPhase: Boolean = false,//boolean

    /**
     * 当前所选课程速度
     */
    val LessonSpeed: Double? = null, //Double 默认null
)

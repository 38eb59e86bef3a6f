package com.cc.control.bean

import java.io.Serializable

/**
 * 设备上报的运动数据, 各协议解析后写入同一个对象再回调给页面
 */
data class DeviceTrainBO(
    /** 直播链接id */
    var linkId: Long = 0,
    /** 设备状态(跑步机状态码: 0 待机 1 停机 2 倒计时 3 运行 4 减速 10 暂停), 默认 -1 */
    var status: Int = -1,
    /** 速度 km/h */
    var speed: Float = 0f,
    var avgSpeed: Float = 0f,
    /** 里程 米 */
    var distance: Int = 0,
    /** 踏频/桨频/步频 */
    var spm: Int = 0,
    var avgSpm: Float = 0f,
    /** 次数 */
    var count: Int = 0,
    /** 失败次数(壶铃) */
    var failCount: Int = 0,
    /** 阻力 */
    var drag: Int = 0,
    /** 功率 W */
    var power: Int = 0,
    var avgPower: Float = 0f,
    /** 热量 千卡 */
    var energy: Float = 0f,
    /** 坡度 */
    var gradient: Int = 0,
    /** 爬升 */
    var climb: Float = 0f,
    /** 档位 */
    var grade: Int = 0,
    /** 设备运动时间 秒 */
    var deviceTime: Int = 0,
    /** 心率(心率设备) */
    var rate: Int = 0,
    /** 设备自带心率 */
    var deviceRate: Int = 0,
    /** 心率消耗 */
    var rateKcal: Float = 0f,
    /** 电量 */
    var electric: Int = 0,
    /** 重量(力量站) */
    var weight: Float = 0f,
    /** 设备运动ID(MrkAi) */
    var deviceSportId: Int = 0,
    /** 阻力/坡度/速度控制来源(APP=1,HR=2,POWER=3,HC=4) */
    var dragSource: Int = 0,
    var gradientSource: Int = 0,
    var speedSource: Int = 0,
    /** 时间戳 */
    var timestamp: Long = 0,
    /** 收到设备数据的时间 */
    var deviceTimestamp: Long = 0,
    /** 设备原始数据 */
    var originalData: String = "",
    /** 设备当前模式（跳绳模式、力量站模式等） */
    var model: Int = 0,
    /** 数据来源设备的 mac */
    var mac: String = "",
    /** 力量设备单次使用的配重 */
    var bySingleWeight: Int = 0,
) : Serializable

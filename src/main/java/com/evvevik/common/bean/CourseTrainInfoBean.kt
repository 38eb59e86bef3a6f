package com.evvevik.common.bean

/**
 * All times are in seconds. Only name and crux may be null, so callers must check them.
 */
data class CourseTrainInfoBean(
    var id: Long = 0, // 视听课才有id
    var name: String? = null, //课程名称 -- 视听课时用到

    var crux: String? = null, //课程描述 -- 视听课时用到

    var beginTime: Int = 0,//处于阶段的开始时间，秒

    var sustainTime: Int = 0, // 持续时长，秒

    var endTime: Int = 0,//处于阶段的结束时间，秒

    var minNum: Int = 0, //最小配速号码

    var maxNum: Int = 0, // 最大配速号码

    var adviseNum: Int = 0, // 推荐配速号码

    var slopeNum: Int = 0, // 坡度

    var kcal: Float = 0F, //卡路里

    var distance: Float = 0F, //前进的距离

    var isExistFlame: Int = 0, // 0 否，1 是，是否存在火焰

)

package com.evvevik.player.bean

/**
 * Every field has a default, so the class has a no-argument constructor and an unset field reads
 * as 0, an empty string or an empty list. The default 0 for courseStatus and type matches none of
 * their listed codes. courseStatus is the only var, so it is the only field that can change after
 * construction.
 */
data class LiveAndLiveRecordDetailsBean(
    val channel: Int = 0,
    //教练id
    val coachId: String = "",
    //教练信息
    val coachPO: CoachPO = CoachPO(),
    //状态 1/未开始 2/进行中 3/结束
    var courseStatus: Int = 0,
    //课程时长
    val courseTime: Int = 0,
    //课程封面
    val cover: String = "",
    //难度
    val crowd: String = "",
    //距离
    val distance: Double = 0.0,
    //器械id 多个使用","拼接
    override val equipmentId: String = "",
    //器械名称 多个使用","拼接
    override val equipmentName: String = "",
    //器械类型
    val equipmentType: String = "",
    //特征
    val gradeDesc: String = "",
    val hotWords: List<String> = emptyList(),
    //难度标签
    val icon: String = "",
    //课程详情的难度标签
    val courseDetailIcon: String = "",
    //课程id
    val id: String = "",
    //互动告警描述
    val interactInfoMessages: List<String> = emptyList(),
    //互动告警 0-边框环绕 1-屏幕顶部告警 2-浮层短信息
    val interactInfos: List<String> = emptyList(),
    //课程介绍
    val introduce: String = "",
    // 是否收藏 0/未收藏 1/收藏
    val isCollect: Int = 0,
    //是否免费 0/收费 1/免费
    val isFree: Int = 0,
    //是否制作 0/未制作 1/已制作
    val isMake: Int = 0,
    //是否是vip 0/不是 1/是
    val isVip: Int = 0,
    //能量消耗
    val kcal: Int = 0,
    //开播时间
    val liveTime: String = "",
    //课程名称
    val name: String = "",
    //在线人数
    val num: Int = 0,
    //课程部位
    val part: String = "",
    //速度
    val speed: Double = 0.0,
    //速度描述
    val speedDesc: String = "",
    //课程禁忌
    val taboo: String = "",
    //标签icon
    val tagIcon: String = "",
    //类型 1/直播 2/直播回放
    val type: Int = 0,

    val vipType: Int = 0,

    val isPlay: Int = 0,

    //支持链接蓝牙
    val isSupportConnection: Int = 0

) : PlayDetails() {


    /**
     * All fields default too, so the outer default coachPO = CoachPO() gives an empty coach rather
     * than null.
     */
    data class CoachPO(
        //头像
        val avatar: String = "",
        //教练id
        val coachId: String = "",
        //封面
        val cover: String = "",
        //多张图片
        val images: List<String> = emptyList(),
        //个人介绍
        val introduce: String = "",
        //是否关注
        val isFollow: Int = 0,
        //教练名字
        val name: String = "",
        //标签
        val title: String = ""
    )


}

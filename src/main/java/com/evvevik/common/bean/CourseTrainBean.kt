package com.evvevik.common.bean

/**
 * Every field has a default, so a missing field is read as an empty string, zero or empty list,
 * never null.
 */
data class CourseTrainBean(
    var actualLiveTime: String = "", //直播实际开始时间

    var playTime: Int = 0, //课程实际所需时长，单位秒

    var status: Int = 0, // 课程状态 1:走GO、2:穿透、3:跑Run、4:冲刺s.,5:调息

    var courseLinkPOS: List<CourseTrainInfoBean> = listOf(), //全局的训练数据，直播训练数据时取这一层

    var courseCataloguePOS: List<CourseStageBean> = listOf(), //课程目录(视听课阶段时取这一层)

    var isInterrupt: Int = 0, //是否有中断数据，0 无，1 有


    ) {
    /**
     * A stage holds its own courseLinks, and beginTime and endTime mark where it sits in seconds.
     */
    data class CourseStageBean(
        var id: String = "",

        var name: String = "", //阶段名称, 比如整理阶段、放松阶段等

        var kcal: String = "",//卡路里

        var time: Int = 0, //训练课程时间
        var beginTime: Int = 0, //处于训练者开始时间, 秒
        var endTime: Int = 0, //处于训练者结束时间, 秒

        var isContinue: Int = 0,//0阶段是否持续进行，1非持续（不会根据CourseCatalogue的beginTime与endTime来判断课程是否处于当前阶段）, 2自定义

        var hotWords:List<String> = listOf(), //阶段热词

        var courseLinks: List<CourseTrainInfoBean> = listOf(),
    )
}

/*
 * Holds a nested, mutable data tree: the top-level record carries flat fields plus lists of
 * Muscle, Section and coach entries, each Section holds Step entries, and each Step may point to
 * one Detail. Every property has a default, so these classes can be built with no arguments and
 * filled field by field, with unset values as empty strings, zeros, false or empty lists.
 */
package com.evvevik.course.bean

import com.evvevik.common.bean.CourseDetailBean

/**
 * As a data class, equality, hashCode and copy cover every constructor property, lists included;
 * since all fields are var, changing one after storing the object in a hash-based set or map
 * changes its hash.
 */
data class MotionDetailBean(
    var id: String = "",
    var name: String = "",
    var introduce: String = "",
    var content: String = "",
    var cover: String = "",
    var grade: Int = 0,
    var gradeDesc: String = "",
    var lineStatus: Int = 0,
    var categoryId: String = "",
    var categoryName: String = "",
    var mode: Int = 0,
    var courseTime: Int = 0,
    var kcal: String = "",
    var isVip: Int = 0,
    var isFree: Int = 0,
    var coachIds: List<String> = emptyList(),
    var muscleList: List<Muscle> = emptyList(),
    var isCollect: Int = 0,
    var isTraining: Int = 0,
    var trainingNum: Int = 0,
    var trainingAvatars: List<String> = emptyList(),
    var coachList: List<CourseDetailBean.CoachPO> = emptyList(),
    var sections: List<Section> = emptyList(),
) {
    data class Muscle(
        var id: String = "",
        var code: String = "",
        var name: String = ""
    )

    data class Section(
        var id: String = "",
        var name: String = "",
        var steps: List<Step> = emptyList()
    ) {
        /**
         * detail is the only nullable property in the whole tree, so code reading a step must
         * handle a missing Detail, for example through ?. access.
         */
        data class Step(
            var id: String = "",
            var resourceId: String = "",
            var name: String = "",
            var type: String = "",
            var countMode: String = "",
            var duration: Int = 0,
            var targetValue: Int = 0,
            var detail: Detail? = null
        ) {
            /**
             * kcalPerTime is the tree's only Double; in arithmetic with the Int fields such as
             * motionCount the result becomes Double.
             */
            data class Detail(
                var id: String = "",
                var name: String = "",
                var nameAudio: String = "",
                var type: Int = 0,
                var part: String = "",
                var productId: String = "",
                var productName: String = "",
                var cover: String = "",
                var introduce: String = "",
                var duration: Int = 0,
                var motionCount: Int = 0,
                var oneMotionTime: Int = 0,
                var secondPerTime: Int = 0,
                var kcalPerTime: Double = 0.0,
                var status: Int = 0,
                var broadcastMode: Int = 0,
                var broadcastRequired: Boolean = false,
                var broadcastSound: Int = 0,
                var followAloneVideoId: String = "",
                var followAloneVideo: String = "",
                var introduceVideoId: String = "",
                var introduceVideo: String = "",
                var createId: String = "",
                var createTime: String = "",
                var updateId: String = "",
                var updateTime: String = "",
                var coachId: String = "",
                var coachName: String = "",
                var coachAvatar: String = "",
                var coachIntroduce: String = "",
                var coachFollowStatus: Int = 0,
                var motionCollectStatus: Int = 0
            )

        }
    }

}

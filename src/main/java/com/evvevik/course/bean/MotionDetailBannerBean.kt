/*
 * Closed set of banner item kinds, each with its own payload, so a when over them needs no else
 * branch.
 */
package com.evvevik.course.bean

sealed class MotionDetailBannerBean{
    /**
     * 动作纲要
     */
    data class StepItem(val data : MotionDetailBean.Section.Step) : MotionDetailBannerBean()

    /**
     * 动作拆解
     */
    data class ImageItem(val url : String) : MotionDetailBannerBean()

    /**
     * Holds a whole list of muscles as one banner item.
     */
    data class MuscleItem(val list : List<MotionDetailBean.Muscle>) : MotionDetailBannerBean()

}

package com.evvevik.home.bean

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor, and values
 * never set read as empty strings or zero rather than null.
 */
data class HomeCoursePopularBean (
    var coachName:String="",            //教练名称
    var coachId:String="",              //教练id
    var courseId:String="",             //课程id
    var productId:String="",            //课程对应的product id
    var courseTime:String="",           //总时长
    var cover:String="",                //预览封面
    var distance:Double=0.0,            //总距离
    var grade:Int=0,                    //难度
    var gradeDesc:String="",            //难度描述
    var rankIcon:String="",             //推荐图标
    var id:String="",
    var joinCount:Int=0,                //参与人数
    var kcal:Double=0.0,                //总热量
    var name:String="",                 //课程名称
    var seq:Int=0,                      //序号
    var type:Int=0,                     //课程类型
    var returnCode:String="",
    var serializeTrainLogId:String="",
)

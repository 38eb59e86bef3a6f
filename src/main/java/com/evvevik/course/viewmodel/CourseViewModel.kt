/*
 * Holds one MutableLiveData per course-related result, including themes, equipment names, course
 * detail, live-action lists, share links, favourites, VIP price, live-user setting and member
 * info. Each public method wraps one ...Request call in a lambda and passes it to the inherited
 * request, together with the LiveData paired with that call and, for some methods, success or
 * error callbacks. The methods share no state other than these fields, and they can be called in
 * any order.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.CheapestBean
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.CourseRecommendForUBean
import com.evvevik.common.bean.CourseThemeListBean
import com.evvevik.common.bean.LiveActionBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.EquipmentNameBean
import com.evvevik.course.bean.ThemeCourseListBean

/**
 * @Description: 课程相关的viewModel
 */
class CourseViewModel : BaseViewModel() {

    /**
     * These strings are meant as the jumpType argument of getShareLink. They are plain vals on the
     * companion object, not const.
     */
    companion object {
        // 跳转类型 到课程详情页
        val JUMP_TYPE_COURSE_DETAIL = "course_detail"

        // 跳转类型 到课程主题页
        val JUMP_TYPE_COURSE_THEME = "theme_list"

        // 跳转类型 到实景列表页
        val JUMP_TYPE_COURSE_LIVE_ACTION = "real_scene_list"

        //跳转动作详情页
        val JUMP_TYPE_MOTION_DETAIL = "course_motion_detail"
    }

    //课程主题信息
    var courseThemeListBean = MutableLiveData<ThemeCourseListBean>()

    //课程主题信息2
    var themeListBean = MutableLiveData<CourseThemeListBean>()

    //器材名称信息
    var equipNameListBean = MutableLiveData<List<EquipmentNameBean>>()

    //课程详情信息
    var courseDetailBean = MutableLiveData<CourseDetailBean>()

    //课程推荐
    var recommendListBean = MutableLiveData<MutableList<CourseRecommendForUBean>>()

    /**
     * This is the LiveData that getCourseCollected pairs with its request.
     */
    var collectCourseBean = MutableLiveData<Boolean>()

    //实景
    var liveActionBean = MutableLiveData<LiveActionBean>()

    //分享链接
    var shareLinkBean = MutableLiveData<String>()

    /**
     * This is the LiveData that getVipPrice pairs with its request.
     */
    var cheapestData = MutableLiveData<CheapestBean>()


    //设置直播用户的结果
    var response = MutableLiveData<Boolean>()

    //用户会员信息
    var userMemberData = MutableLiveData<UserInfoBean.UserMemberInfoData>()

    /**
     * 获取实景列表
     */
    fun getLiveAction(current: Int, equipTypeId: String) =
        request({
            liveActionRequest(
                current = current,
                equipTypeId = equipTypeId
            )
        }, liveActionBean)

    /**
     * 获取用户会员信息
     */
    fun getUserMemberInfo() =
        request({
            userMemberInfoRequest()
        }, userMemberData)

    /**
     * 获取课程主题列表
     */
    fun getCourseThemeList(current: Int, themeId: String, userType: Int) =
        request({
            courseThemeListRequest(
                current = current,
                themeId = themeId,
                userType = userType
            )
        }, courseThemeListBean)


    /**
     * 根据位置获取主题列表
     */
    fun getCourseThemeList(location: Int, productIds: List<String>?, current: Int): Unit {
        // The request parameters are built by hand. displayForm is always 2, and current and
        // location are passed through unchanged.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["displayLocation"] = location
        map["displayForm"] = 2
        map["current"] = current
        // equipmentIds is added only when productIds is non-null. A null list leaves the key out,
        // while an empty list sends an empty list.
        productIds?.also {
            map["equipmentIds"] = it
        }

        // This overload differs from the one above only by parameter types: (Int, List?, Int) here
        // against (Int, String, Int) there.
        request({
            courseThemeListByPlacementRequest(
                params = map
            )
        }, themeListBean)
    }

    /**
     * 获取器材名称列表
     */
    fun getEquipNameList() =
        request({
            equipNameListRequest()
        }, equipNameListBean)

    /**
     * 获取课程详情
     */
    fun getCourseDetail(courseId: String, terminal: Int) =
        request({
            courseDetailRequest(
                courseId = courseId,
                terminal = terminal
            )
        }, courseDetailBean)

    /**
     * 获取分享链接
     */
    fun getShareLink(params: String, jumpType: String, onSuccess: (shareImg: String) -> Unit) =
        request({
            // The onSuccess parameter is named shareImg, but it shares its String type with
            // shareLinkBean.
            shareLinkRequest(
                params = params,
                jumpType = jumpType
            )
        }, shareLinkBean, success = onSuccess)

    /**
     * 课程收藏
     */
    fun getCourseCollected(
        courseId: String,
        operation: Int,
        onSuccess: (success: Boolean) -> Unit,
        onError: (error: Throwable) -> Unit
    ) =
        request({
            // operation is passed through as given. This code does not check which values are
            // valid.
            courseCollectedRequest(
                courseId = courseId,
                operation = operation
            )
        }, collectCourseBean, success = onSuccess, error = onError)

    fun getVipPrice(success: () -> Unit) =
        request({
            // success() runs inside the lambda through also, right after vipPriceRequest returns.
            // It gets no data, and it is skipped if vipPriceRequest throws.
            vipPriceRequest().also { success() }
        }, cheapestData)

    /**
     * 设置直播用户
     */
    fun setLiveUser(courseId: Long) {
        // courseId is stored as a Long in a HashMap<String, Any>.
        val param = hashMapOf<String, Any>()
        param["courseId"] = courseId
        request({
            liveUserRequest(param)
        }, response)
    }

    /**
     * 教练收藏
     */
    fun getCoachCollected(
        coachId: String,
        operation: Int,
        onSuccess: (success: String?) -> Unit,
        onError: (error: Throwable) -> Unit
    ) =
        request({
            // No LiveData is passed here, so callers see the String? result only through
            // onSuccess.
            coachCollectedRequest(
                coachId = coachId,
                operation = operation
            )
        }, success = onSuccess, error = onError)

    /**
     * 课程制作
     */
    fun getCourseMake(courseId: String, operation: Int, onSuccess: (String) -> Unit) =
        request({
            // Like getCoachCollected, this passes no LiveData, so the result reaches the caller
            // only through onSuccess.
            courseMakeRequest(
                courseId = courseId,
                operation = operation
            )
        }, success = onSuccess)
}

/*
 * Requests member info only when isVip is 1 and playerStatus is 1, 2 or 4. For example,
 * playerStatus 3 returns early without a request.
 */
package com.evvevik.course.course

import com.evvevik.common.bean.CourseDetailBean

class CreateObserverVipCheck(private val bean: CourseDetailBean, private val activity: CourseDetailActivity) :
    () -> Unit {
    override fun invoke() {
        if (!(bean.isVip == 1 && (bean.playerStatus == 1 || bean.playerStatus == 4 || bean.playerStatus == 2))) return
        activity.mViewModel.getUserMemberInfo()
    }
}

/*
 * Runs when a follow or unfollow request returns its String result, which it ignores. It records a
 * click tag chosen by status, writes status into the adapter row at position, and refreshes the
 * list.
 */
package com.evvevik.course.course

import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.track.tagClick

class FollowCoachCallback(
    private val status: Int, private val coachPo: CourseDetailBean.CoachPO,
    private val activity: CourseDetailActivity, private val position: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        // A status of 0 logs the follow tag, and any other value logs the cancel tag; both tags
        // carry the coach id.
        if (status == 0) {
            tagClick(
                "btn_Coursedetails_focuson_coach",
                hashMapOf("coach_id" to coachPo.coachId)
            )
        } else {
            tagClick(
                "btn_Coursedetails_cancle_focuson_coach",
                hashMapOf("coach_id" to coachPo.coachId)
            )
        }
        // position must be a valid index into the adapter data, or the list access throws.
        activity.coachInfoAdapter.data[position].isFollow = status
        activity.coachInfoAdapter.notifyDataSetChanged()
    }
}

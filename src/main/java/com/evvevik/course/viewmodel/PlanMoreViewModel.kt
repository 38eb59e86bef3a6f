package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.EquipmentNameBean
import com.evvevik.course.bean.PlanMoreBean

/**
 * 更多计划: the equipment tabs, each tab's page of recommended training plans and the page's share
 * link.
 */
class PlanMoreViewModel : BaseViewModel() {

    companion object {
        // 跳转类型 到更多计划页
        const val JUMP_TYPE_PLAN_LIST = "plan_list"

        const val PAGE_SIZE = 10
    }

    //器材名称信息
    var equipNameListBean = MutableLiveData<List<EquipmentNameBean>>()

    //推荐计划列表
    var planListBean = MutableLiveData<PlanMoreBean>()

    fun getEquipNameList() =
        request({
            Network.getInstance().get("/course/courseTrainingPlanController/equipNameList")
        }, equipNameListBean)

    /**
     * One page of plans; productId "" means every equipment, isVip is passed on as the screen got it.
     */
    fun getPlanList(current: Int, productId: String, isVip: String) =
        request({
            Network.getInstance().get(
                "course/coursePlanUserAssociatedController/allCoursePlanUserAssociatedPage",
                mapOf("current" to current, "size" to PAGE_SIZE, "equipTypeIds" to productId, "isVip" to isVip)
            )
        }, planListBean)

    fun getShareLink(onSuccess: (String) -> Unit) =
        request({
            Network.getInstance().post("/app/log-share/generateShareLink", mapOf("jumpType" to JUMP_TYPE_PLAN_LIST))
        }, success = onSuccess)
}

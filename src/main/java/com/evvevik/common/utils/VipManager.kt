/*
 * Routes callers by the user's plan and new-user status. It fetches the training plan through the
 * shared view model and picks a callback. The new-user check reads the app-wide type to choose a
 * gift, plan or result-page path.
 */
package com.evvevik.common.utils

import com.evvevik.common.CommonApp
import com.evvevik.common.NewPersonOrGif

object VipManager {

    /**
     * 是否开通AI方案
     * 有方案但未传 hasAiPlan 时回落到 noAiPlan
     * */
    fun getHasAiPlan(
        hasAiPlan: (() -> Unit)? =null,
        noAiPlan: (() -> Unit)? =null
    ){
        // If the request fails, the second callback falls back to noAiPlan.
        CommonApp.mCommonViewModel.getTrainingPlanInfo({ bean ->
            if (bean.currentPlan!=null && hasAiPlan!=null){
                hasAiPlan.let {
                    it()
                }
            }else{
                noAiPlan?.let {
                    it()
                }
            }
        },{
            noAiPlan?.invoke()
        })
    }

    /**
     * 新人判断
     * */
    fun isNewUser(
        type: Int,
        productId: String,
        isGif: (()->Unit)?=null,
        function: (()->Unit)?=null
    ){
        // A new person with a plan runs function; without one, the new-person result page opens,
        // which needs productId to be a decimal integer or toInt throws.
        if (CommonApp.isNewPersonOrGifType == NewPersonOrGif.NewPerson){
            getHasAiPlan(
                hasAiPlan = {
                    function?.let {
                        it()
                    }
                },
                noAiPlan = {
                    //没有ai方案 进入新人结果页
                    FlutterUtils.startNewPersonResultPage(type, productId.toInt())
                }
            )
        }else{
            //是否为礼品卡新客
            if (CommonApp.isNewPersonOrGifType == NewPersonOrGif.NewGif) {
                //礼品卡新客
                isGif?.let {
                    // Gift-card new users run only isGif; function is not called.
                    it()
                }
            }else{
                //不是新人 不用弹
                function?.let {
                    it()
                }
            }
        }
    }
}

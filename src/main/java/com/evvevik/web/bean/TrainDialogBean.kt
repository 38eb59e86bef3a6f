/*
 * Rank and score strings paired with a nested award record holding a name, an image and a
 * description.
 */
package com.evvevik.web.bean

data class TrainDialogBean(var rank: String, var score: String,var prizePO:ActivityAwardsListBean) {
    data class ActivityAwardsListBean(var name:String,var image:String,var description:String)
}

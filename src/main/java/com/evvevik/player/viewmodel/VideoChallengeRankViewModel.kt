/*
 * Requests a course's training ranking through the shared request helper, handing it rankBean as
 * the holder for the resulting list.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.RankBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel

class VideoChallengeRankViewModel : BaseViewModel() {

    var rankBean = MutableLiveData<ArrayList<RankBean>>()

    /**
     * Each call asks for page current with a fixed size of 100, forwarding trainType and courseId
     * unchanged as request parameters.
     */
    fun getRankData(current: Int, trainType: Int, courseId: String) {
        request(resultState = rankBean, retry = 2, dialog = false, showErrorToast = true, block = {
            Network.instance.get(
                "course/training-rank/list-ranks",
                mapOf(
                    "current" to current,
                    "size" to 100,
                    "trainType" to trainType,
                    "courseId" to courseId
                )
            )
        })
    }
}

const val MAX_SIZE = 100

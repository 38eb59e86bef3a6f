package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.TrainedCoursesBean

/**
 * 已上课程: the courses the user has trained, one page of up to the 50 rows the screen shows.
 * Inferred path (to check): the practiced-course history that the me module's HistoryViewModel
 * reads for the same list (type 1 = courses).
 */
class TrainedCoursesViewModel : BaseViewModel() {

    val bean = MutableLiveData<TrainedCoursesBean?>()

    fun getData() =
        request({
            Network.instance.get("user/training/training-history/page", mapOf("type" to 1, "size" to 50, "current" to 1))
        }, bean)
}

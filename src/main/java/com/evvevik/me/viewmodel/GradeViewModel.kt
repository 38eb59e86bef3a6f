/*
 * Loads grade entries from the server into gradeBean and posts a batch of graded entries back. On
 * a successful save it signals submitSuccess. Both calls go through BaseViewModel's request
 * helper.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.GradeBean
import com.evvevik.me.bean.GradeSubmitBean

class GradeViewModel : BaseViewModel() {

    var gradeBean: MutableLiveData<ArrayList<GradeBean>> = MutableLiveData()

    /**
     * The posted value is always an empty string, so observers should react to the event itself
     * and not read its content.
     */
    var submitSuccess: MutableLiveData<String> = MutableLiveData()

    fun getData(error: (Throwable) -> Unit) {
        request<ArrayList<GradeBean>>({
            Network.getInstance().post("/app/app-comment/get-app-commont")
        }, resultState = gradeBean, error = {
            error.invoke(it)
        })
    }

    fun submit(submitList: ArrayList<GradeSubmitBean>) {
        val jsonObj = JSONObject()
        val list = JSONArray()
        // This loop changes the caller's GradeSubmitBean objects in place, so the cleared fields
        // stay cleared after submit returns.
        submitList.forEach {
            if (it.level >= 4) {
                //满意则不提交评论文案
                it.label = arrayListOf()
                it.otherOpinion = ""
            }
            list.add(it)
        }
        // The server receives one object whose appCommentVOs array holds every entry in the order
        // given.
        jsonObj["appCommentVOs"] = list
        request<String>({
            Network.getInstance().post("/app/app-comment/save-batch", jsonObj)
        }, success = {
            submitSuccess.postValue("")
        })
    }
}

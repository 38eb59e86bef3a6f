/*
 * Fetches the user's sports settings into observable LiveData and posts single setting changes
 * with a type and operation code; both calls share the user-setting path.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.SportsSettingsBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel

class SportsSettingsViewModel:BaseViewModel()  {

    /**
     * Passed to request as resultState, so observers receive the list the GET returns.
     */
    val sportsSettingsBean = MutableLiveData<ArrayList<SportsSettingsBean>>()

    // JVM name avoids clashing with the getter of sportsSettingsBean
    @JvmName("getSportsSettingsBean_2")
    fun getSportsSettingsBean(){

        request<ArrayList<SportsSettingsBean>>(
            resultState = sportsSettingsBean,
            retry = 2,
            dialog = false,
            showErrorToast = true,
            block = {
                Network.getInstance().get("/user/user-setting")
            }
        )


    }

    /**
     * The type and operation values go in a two-entry map body. The success callback runs only
     * through request's success hook. Nothing is written to sportsSettingsBean here, so the list
     * must be fetched again to reflect the change.
     */
    fun setSetting(type:Int,operation:Int,success:()->Unit){

        request<Boolean>(
            retry = 2,
            dialog = false,
            showErrorToast = true,
            success = {
                success()
            },
            block = {
                val params = mapOf("type" to type, "operation" to operation)
                Network.getInstance().post("/user/user-setting", params)
            }
        )
    }

}

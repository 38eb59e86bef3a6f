/*
 * Loads a user's growth-level data for screens to observe. A retrying suspend loop fetches the
 * user profile. getData starts banner, rank-privilege and upgrade-task requests, and two more
 * methods load privilege details by group and paged growth records. Each result is meant for one
 * MutableLiveData field, and banners first get per-level artwork.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.R
import com.evvevik.me.api.MeApiService
import com.evvevik.me.api.RetrofitClient
import com.evvevik.me.bean.BannerBean
import com.evvevik.me.bean.MyGrowthDetailsBean
import com.evvevik.me.bean.RankPrivilegeBean
import com.evvevik.me.bean.RankPrivilegeDetailsBean
import com.evvevik.me.bean.UpgradeTaskBean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref

class MyGrowthViewModel : BaseViewModel() {

    /**
     * Only the count ends this loop. The success block or error must raise it above retry, since
     * with retry 2 the counts 0, 1 and 2 all allow another pass.
     */
    suspend fun getUserData(retry: Int, showDialog: Boolean, showErrorToast: Boolean){
        var retryCount = 0
        while (retryCount <= retry) {
            try {
                // The dialog signal is posted on every pass, not only the first.
                if (showDialog) loadingChange.showDialog.postValue("")
                val pair = Network.getInstance().get("/user/user-info/v1/info")
                coroutineScope {
                    // A successful response keeps the user app-wide, loads the levels and ends the retry loop
                    val retryNum = Ref.IntRef().apply { element = retryCount }
                    // The count is passed by reference so the block can change it, then copied
                    // back so the while test sees the new value.
                    getUserDataBlock(pair, this@MyGrowthViewModel, retryNum, retry, showDialog, this@MyGrowthViewModel, this@MyGrowthViewModel)
                    retryCount = retryNum.element
                }
            } catch (e: Throwable) {
                // error returns the count for the next loop test, and the message is passed
                // lazily.
                retryCount = error(
                    retry,
                    retryCount,
                    showErrorToast,
                    showDialog,
                    e
                ) { e.message }
            }
        }
    }

    var bannerBean = MutableLiveData<ArrayList<BannerBean>>()
    var rankPrivilegeBean = MutableLiveData<ArrayList<RankPrivilegeBean>>()
    var rankPrivilegeDetailsBean = MutableLiveData<java.util.ArrayList<RankPrivilegeDetailsBean>>()
    var upgradeTaskBean = MutableLiveData<java.util.ArrayList<UpgradeTaskBean>>()
    var myGrowthDetailsBean = MutableLiveData<MyGrowthDetailsBean>()

    internal fun getData() {
        request<ArrayList<BannerBean>>({
            RetrofitClient.createApi(MeApiService::class.java).getBannerData()
        }, success = { data ->
            // background, mask and mask colour for each banner, repeating every six levels
            val icons = intArrayOf(
                R.mipmap.m_bg_level1,
                R.mipmap.m_bg_level2,
                R.mipmap.m_bg_level3,
                R.mipmap.m_bg_level4,
                R.mipmap.m_bg_level5,
                R.mipmap.m_bg_level6
            )
            val iconMasks = intArrayOf(
                R.mipmap.m_bg_level1_mask,
                R.mipmap.m_bg_level2_mask,
                R.mipmap.m_bg_level3_mask,
                R.mipmap.m_bg_level4_mask,
                R.mipmap.m_bg_level5_mask,
                R.mipmap.m_bg_level6_mask
            )
            val maskColors = arrayOf("#053020", "#091B3D", "#2F2513", "#3C1B0C", "#2F1C5C", "#10052B")

            for (i in data.indices) {
                // An empty list skips this loop and is still posted.
                val banner = data[i]
                // Example: index 7 gives 7 % 6 = 1, so that banner gets the level2 background, the
                // level2 mask and "#091B3D". All three arrays must keep the same length, because
                // only icons.size picks the index.
                val idx = i % icons.size // 支持循环
                banner.levelIcon = icons[idx]
                banner.levelMask = iconMasks[idx]
                banner.levelMaskColor = maskColors[idx]
            }

            bannerBean.postValue(data)
        })

        request({
            RetrofitClient.createApi(MeApiService::class.java).getRankPrivilegeData()
        }, rankPrivilegeBean)

        request({
            RetrofitClient.createApi(MeApiService::class.java).getUpgradeTaskData()
        }, upgradeTaskBean)

    }

    fun getRankPrivilegeDetailsData(groupId: String) {
        request({
            // The group id is the single map entry, under "groupId".
            RetrofitClient.createApi(MeApiService::class.java).getRankPrivilegeDetailsData(
                mapOf("groupId" to groupId)
            )
        }, rankPrivilegeDetailsBean)
    }

    fun getMyGrowthDetailsData(page: Int) {
        request({
            // Pages hold 20 records, and page is sent as text under "current".
            RetrofitClient.createApi(MeApiService::class.java).getMyGrowthDetailsData(
                mapOf("size" to "20", "current" to page.toString())
            )
        }, myGrowthDetailsBean)
    }

    fun getUserData() {
        // Runs in viewModelScope, so it ends when the ViewModel is cleared. It uses retry 2, no
        // dialog and error toasts.
        viewModelScope.launch { getUserData(2, false, true) }
    }
}

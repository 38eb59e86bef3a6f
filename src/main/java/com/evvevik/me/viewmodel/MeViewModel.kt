/*
 * Backs the personal page in two ways: fetchers pass MeApi calls and target LiveData fields to the
 * inherited request helper, and pure lookups map option groups, levels and VIP types to resource
 * ids, lottie names and colours. getData starts the basic page requests together, while the
 * athletic assessment and VIP price load only through their own calls. The VIP tables are lazy,
 * built on first use and then reused.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.CheapestBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.R
import com.evvevik.me.api.MeApi
import com.evvevik.me.bean.AthleticAbilityAssessBean
import com.evvevik.me.bean.MeOptionsBean
import com.evvevik.me.bean.MedalWallBean
import kotlinx.coroutines.launch

class MeViewModel : BaseViewModel() {

    /**
     * The fetchers return Unit, so their results reach views only through these LiveData fields,
     * which stay empty until a request delivers.
     */
    var popupAdvertBean = MutableLiveData<AdvertBean>()
    var bannerBean = MutableLiveData<AdvertBean>()
    var userInfoBean = MutableLiveData<UserInfoBean>()
    var medalWallBean = MutableLiveData<ArrayList<MedalWallBean>>()
    var deviceListBean = MutableLiveData<DeviceListBean>()
    var messageNum = MutableLiveData<String>()
    var cheapestData = MutableLiveData<CheapestBean>()
    var athleticAbilityAssessBean = MutableLiveData<ArrayList<AthleticAbilityAssessBean>>()

    /**
     * Starts six requests back to back; the athletic assessment, VIP price and message-read calls
     * are left to their own public methods.
     */
    fun getData() {
        getUserInfoBean()
        getBannerBean()
        getMedalWallBean()
        getDeviceList()
        getMessageNum()
        getPopupAdvertBean()
    }

    fun getAthleticAbilityBean() {
        request({ MeApi.getAthleticAbilityAssess() }, athleticAbilityAssessBean)
    }

    private fun getBannerBean() {
        request({ MeApi.getBannerAdvert() }, bannerBean)
    }

    private fun getPopupAdvertBean() {
        request({ MeApi.getPopupAdvert() }, popupAdvertBean)
    }

    private fun getMedalWallBean() {
        request({ MeApi.getMedalWall() }, medalWallBean)
    }

    private fun getDeviceList() {
        request({ MeApi.getDeviceList() }, deviceListBean)
    }

    private fun getMessageNum() {
        request({ MeApi.getMessageNum() }, messageNum)
    }

    /**
     * Pairs titles with icons by index: types 1 to 3 give three entries, type 4 gives two, and any
     * other type gives an empty list.
     */
    fun getOptions(type: Int): ArrayList<MeOptionsBean> {
        val result = ArrayList<MeOptionsBean>()
        when (type) {
            1 -> {
                listOf("训练记录", "我的收藏", "关注的教练")
            }
            2 -> {
                listOf("商城", "活动赛事", "进群领福利")
            }
            3 -> {
                listOf("第三方应用与服务", "家庭成员", "产品百科")
            }
            4 -> {
                listOf("评价我们", "举报和反馈")
            }
            else -> {
                listOf()
            }
        }.let { temp1 ->
            when (type) {
                1 -> {
                    listOf(R.mipmap.m_icon_op_recently_learn, R.mipmap.m_icon_op_collect, R.mipmap.m_icon_op_attention)
                }
                2 -> {
                    listOf(R.mipmap.m_icon_op_shop, R.mipmap.m_icon_op_activity, R.mipmap.m_icon_op_child)
                }
                3 -> {
                    listOf(R.mipmap.m_icon_op_other_service, R.mipmap.m_icon_op_family, R.mipmap.m_icon_op_encyclopedia)
                }
                4 -> {
                    listOf(R.mipmap.m_icon_op_rate_us, R.mipmap.m_icon_op_help)
                }
                else -> {
                    listOf()
                }
            }.let { temp2 ->

                for (i in temp1.indices) {
                    result.add(MeOptionsBean(resId = temp2[i], name = temp1[i]))
                }
            }

        }
        return result
    }

    /**
     * Level is 1-based: level 3 reads index 2, the level3 drawable, while level 0, negative levels
     * or anything above 6 fall back to the level6 drawable.
     */
    fun getProgressDrawable(level: Int): Int {
        return listOf(
            R.drawable.m_shape_seekbar_level1,
            R.drawable.m_shape_seekbar_level2,
            R.drawable.m_shape_seekbar_level3,
            R.drawable.m_shape_seekbar_level4,
            R.drawable.m_shape_seekbar_level5,
            R.drawable.m_shape_seekbar_level6,
        ).let {
            if (level - 1 in 0 until it.size) {
                it[level - 1]
            } else {
                it[it.size - 1]
            }
        }
    }

    /**
     * Keyed by VIP type; a missing key sends the matching getter below to its generic fallback
     * resource.
     */
    private val vipMapOn: Map<Int, Int> by lazy {
        mapOf(
            0 to R.mipmap.m_bg_user_vip_on0,
            1 to R.mipmap.m_bg_user_vip_on1,
            2 to R.mipmap.m_bg_user_vip_on2,
        )
    }
    private val vipMapImpending: Map<Int, Int> by lazy {
        mapOf(
            1 to R.mipmap.m_bg_user_vip_impending1,
        )
    }
    private val vipMapOff: Map<Int, Int> by lazy {
        mapOf(
            0 to R.mipmap.m_bg_user_vip_off0,
            1 to R.mipmap.m_bg_user_vip_off1,
            2 to R.mipmap.m_bg_user_vip_off2,
        )
    }

    private val vipMapLottiePath: Map<Int, String> by lazy {
        mapOf(
            0 to "lottie_vip_activate",
        )
    }

    private val vipMapTextColor: Map<Int, String> by lazy {
        mapOf(
            0 to "#EDFFFE",
        )
    }


    /**
     * Types 0, 1 and 2 get their own image; for example, type 5 returns m_bg_user_vip_off.
     */
    fun getVipOff(vitType: Int): Int {
        return vipMapOff[vitType] ?: R.mipmap.m_bg_user_vip_off
    }

    fun getVipOn(vitType: Int): Int {
        return vipMapOn[vitType] ?: R.mipmap.m_bg_user_vip_on
    }

    /**
     * Only type 1 has its own impending image; every other type gets the generic one.
     */
    fun getVipImpending(vitType: Int): Int {
        return vipMapImpending[vitType] ?: R.mipmap.m_bg_user_vip_impending
    }

    /**
     * Type 0 maps to lottie_vip_activate; every other type maps to lottie_vip_submit.
     */
    fun getVipLottiePath(vitType: Int): String {
        return vipMapLottiePath[vitType] ?: "lottie_vip_submit"
    }

    /**
     * The map's only entry equals the fallback, so every type yields #EDFFFE.
     */
    fun getVipTextColor(vitType: Int): String {
        return vipMapTextColor[vitType] ?: "#EDFFFE"
    }

    /**
     * Groups digits with the default locale's separator; for example, 1234567 becomes 1,234,567
     * under an English locale.
     */
    fun separateDigits(number: Int): String {
        return java.lang.String.format("%,d", number)
    }

    /**
     * Stores the cheapest price in cheapestData and also passes it to the caller's callback on
     * success.
     */
    fun getVipPrice(success: (CheapestBean) -> Unit) {
        request({ MeApi.getCheapest() }, cheapestData, success = { success(it) })
    }

    private fun getUserInfoBean() {
        // Launched in viewModelScope, so the coroutine is cancelled when this ViewModel is
        // cleared; the ViewModel itself is handed to the helper.
        viewModelScope.launch { requestUserInfoBean(2, this@MeViewModel, false, true) }
    }

    /**
     * Marks messages read and passes no LiveData, so the caller learns of success only through
     * onSuccess.
     */
    fun setMessageNum(onSuccess: () -> Unit) {
        request<Any>({ MeApi.setMessageRead() }, success = { onSuccess() })
    }

}

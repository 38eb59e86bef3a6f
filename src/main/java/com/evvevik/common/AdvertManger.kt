/*
 * Picks one advert from a banner list that has not been shown before, remembers it in MMKV storage
 * and, once its image loads, queues an advertise dialog. create drives the flow: getAdvertiseBean
 * consults and updates the set of seen IDs, and then the image load callback hands the dialog to
 * DialogManager.
 */
package com.evvevik.common

import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.dialog.AdvertiseDialog
import com.evvevik.common.utils.DialogManager
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.v.base.utils.vbLoadListener
import com.v.base.utils.vbToJson

//广告管理器
class AdvertManger(
    private val mContext: FragmentActivity,
    private val list: List<BannerBean>,
    type: String? = null
) {
    /**
     * Passed to the dialog when create runs, so a change made before then takes effect.
     */
    var type: String? = null

    init {
        this.type = type
    }

    //已看广告列表
    private val showAdvertList: HashSet<String> by lazy {
        // Loaded once from the JSON array stored under MMKV_ADVERTISE_DATA. Data that cannot be
        // parsed is cleared, and the set starts empty.
        val set = HashSet<String>()
        //本地本地获取已经展示过的广告ID
        val result = mmkvGet("MMKV_ADVERTISE_DATA", "") as String? ?: ""

        if (result.isNotEmpty())
            runCatching {
                JSON.parseArray(result, String::class.java)
            }.onSuccess {
                set.addAll(it)
            }.onFailure {
                mmkvSet("MMKV_ADVERTISE_DATA","")
            }

        set
    }

    /**
     * 根据上次展示的广告bean，获取需要展示的广告bean
     *
     * @param list List<BannerBean>
     * @return BannerBean
     */
    private fun getAdvertiseBean(list:List<BannerBean>): BannerBean {

        var newAdvert = BannerBean()

        run loop@{
            list.forEach {
                //如果广告ID不在已展示的列表里，则进行展示
                if (!showAdvertList.contains(it.id)) {

                    newAdvert = it
                    return@loop
                }
            }
        }

        // The chosen ID is marked as seen and saved before the image loads, so a failed load still
        // counts as shown. When every ID has already been seen, the default BannerBean's ID is
        // recorded instead.
        showAdvertList.add(newAdvert.id)
        //本地中只存保存已看的公告id
        mmkvSet("MMKV_ADVERTISE_DATA",showAdvertList.vbToJson())
        return newAdvert
    }

    fun create() {
        if (list.isEmpty()) return
        val bannerInfo = getAdvertiseBean(list)
        // Beans with a blank ID are not shown.
        if (bannerInfo.id.length <= 0) return
        mContext.vbLoadListener(src = bannerInfo.image, success = {
            DialogManager.put(
                AdvertiseDialog(
                    mContext,
                    bannerInfo.image,
                    bannerInfo.id,
                    type
                ).setClickListener { _, i ->
                    when (i) {
                        // Only click code 1 opens the advert's target. Other codes do nothing
                        // here.
                        1 -> {
                            IntentApp.adIntent(mContext, bannerInfo)
                        }
                    }
                })
        })
    }
}

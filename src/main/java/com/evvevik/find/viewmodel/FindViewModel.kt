package com.evvevik.find.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.mmkvGetNetData
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.find.bean.EventsBean
import com.evvevik.find.bean.FinBannerBean
import com.evvevik.find.bean.MallBean

class FindViewModel : BaseViewModel() {
    /**
     * Each flag limits its cache read to the first call on this instance; later calls go straight
     * to the request.
     */
    private var bannerBeanSave: Boolean = false
    private var kingKongBeanSave: Boolean = false
    private var eventsBeanSave: Boolean = false
    private var mallBeanSave: Boolean = false
    var bannerBean: MutableLiveData<ArrayList<BannerBean>> = MutableLiveData()
    var kingKongBean: MutableLiveData<ArrayList<BannerBean>> = MutableLiveData()
    var eventsBean: MutableLiveData<EventsBean> = MutableLiveData()
    var mallBean: MutableLiveData<MallBean> = MutableLiveData()

    fun getData() {
        getBanner()
        getKingKongBean()

    }

    /**
     * Only events and mall reload here; banners load through getData.
     */
    fun getDataRefresh() {
        getEvents()
        getMall()
    }

    // Cached data is shown once first; the request then refreshes it and stores the result under the key.
    private fun getBanner() {
        if (!bannerBeanSave) {
            bannerBeanSave = true
            val used: FinBannerBean? = mmkvGetNetData("FindViewModel_getBanner", FinBannerBean::class.java)
            // On an empty cache nothing is posted and the view waits for the request. postValue
            // keeps only the latest pending value, so a fast response can replace this one before
            // it is seen.
            if (used != null) bannerBean.postValue(IntentApp.bannerFormat(used.adverts))
        }
        request<FinBannerBean>({ requestBanner() }, key = "FindViewModel_getBanner") {
            bannerBean.postValue(IntentApp.bannerFormat(it.adverts))
        }
    }


    private fun getKingKongBean() {
        if (!kingKongBeanSave) {
            kingKongBeanSave = true
            // This key must stay equal to the request key below, or the stored response is never
            // read back.
            val used: FinBannerBean? = mmkvGetNetData("FindViewModel_getKingKongBean", FinBannerBean::class.java)
            if (used != null) kingKongBean.postValue(IntentApp.bannerFormat(used.adverts))
        }
        request<FinBannerBean>({ requestKingKongBean() }, key = "FindViewModel_getKingKongBean") {
            kingKongBean.postValue(IntentApp.bannerFormat(it.adverts))
        }
    }

    private fun getEvents() {
        if (!eventsBeanSave) {
            eventsBeanSave = true
            val used: EventsBean? = mmkvGetNetData("FindViewModel_getEvents", EventsBean::class.java)
            if (used != null) eventsBean.postValue(used)
        }
        request({ requestEvents() }, eventsBean, key = "FindViewModel_getEvents")
    }

    fun getMall() {
        if (!mallBeanSave) {
            mallBeanSave = true
            val used: MallBean? = mmkvGetNetData("FindViewModel_getMall", MallBean::class.java)
            if (used != null) mallBean.postValue(used)
        }
        request({ requestMall() }, mallBean, key = "FindViewModel_getMall")
    }

}

/*
 * Keeps four LiveData streams (banner and kingKong lists, events, mall) filled first from network
 * data cached under a string key, then from requests launched in viewModelScope. getData starts
 * the two list streams and getDataRefresh starts events and mall. A per-stream flag lets the
 * cached value be posted only on the first call for each view model instance; later calls only
 * launch the request. Values go out through postValue, so they can be set from any thread.
 */
package com.evvevik.find.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.mmkvGetNetData
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.find.bean.EventsBean
import com.evvevik.find.bean.FinBannerBean
import com.evvevik.find.bean.MallBean
import kotlinx.coroutines.launch

class FindViewModel : BaseViewModel() {
    /**
     * These four flags are set to true and never reset, so each cache read happens once per
     * instance.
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

    fun getDataRefresh() {
        getEvents()
        getMall()
    }

    // Cached data is shown once first; the request then refreshes it and stores the result under the key.
    private fun getBanner() {
        if (!bannerBeanSave) {
            bannerBeanSave = true
            // This key must match the one passed to requestBanner, because the coroutine below
            // reads the result back from it.
            val used: FinBannerBean? = "FindViewModel_getBanner".mmkvGetNetData(FinBannerBean::class.java)
            // Banner lists are posted as IntentApp.bannerFormat of the adverts, not as the cached
            // bean itself.
            if (used != null) bannerBean.postValue(IntentApp.bannerFormat(used.adverts))
        }
        viewModelScope.launch {
            // The request stores the fresh answer under the key; it is read back from there.
            requestBanner(2, false, this@FindViewModel, true, "FindViewModel_getBanner")
            "FindViewModel_getBanner".mmkvGetNetData(FinBannerBean::class.java)?.let {
                // Nothing is posted if the read after the request yields null, so the cached list
                // stays shown.
                bannerBean.postValue(IntentApp.bannerFormat(it.adverts))
            }
        }
    }


    private fun getKingKongBean() {
        if (!kingKongBeanSave) {
            kingKongBeanSave = true
            val used: FinBannerBean? = "FindViewModel_getKingKongBean".mmkvGetNetData(FinBannerBean::class.java)
            if (used != null) kingKongBean.postValue(IntentApp.bannerFormat(used.adverts))
        }
        viewModelScope.launch {
            requestKingKongBean(2, false, this@FindViewModel, true, "FindViewModel_getKingKongBean", this@FindViewModel)
        }
    }

    private fun getEvents() {
        if (!eventsBeanSave) {
            eventsBeanSave = true
            val used: EventsBean? = "FindViewModel_getEvents".mmkvGetNetData(EventsBean::class.java)
            if (used != null) eventsBean.postValue(used)
        }
        viewModelScope.launch {
            // The eventsBean LiveData is handed to the request itself, which is given the same key
            // as the cache read above.
            getEventsRequest(2, false, this@FindViewModel, eventsBean, true, "FindViewModel_getEvents")
        }
    }

    /**
     * Unlike the other loaders, this one is public and can be called on its own.
     */
    fun getMall() {
        if (!mallBeanSave) {
            mallBeanSave = true
            val used: MallBean? = "FindViewModel_getMall".mmkvGetNetData(MallBean::class.java)
            if (used != null) mallBean.postValue(used)
        }
        viewModelScope.launch {
            requestMall(2, false, mallBean, true, "FindViewModel_getMall")
        }
    }

}

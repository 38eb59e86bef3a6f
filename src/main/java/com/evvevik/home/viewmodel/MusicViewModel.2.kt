package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.MusicBannerBean
import com.evvevik.home.bean.MusicDetailsBean
import com.evvevik.home.bean.MusicHotBean
import com.evvevik.home.bean.MusicRecommendBean
import com.evvevik.home.bean.MusicSpecialBean
import com.evvevik.home.bean.MusicSpecialMoreBean
import com.evvevik.home.bean.MusicThemeBean
import com.evvevik.home.bean.MusicThemeMoreBean
import com.evvevik.home.repository.MusicRepository

class MusicViewModel : BaseViewModel() {
    var bannerBean = MutableLiveData<MusicBannerBean?>()
    var bannerDialogBean = MutableLiveData<MusicBannerBean?>()
    var recommendBean = MutableLiveData<ArrayList<MusicRecommendBean>?>()
    var themeBean = MutableLiveData<MusicThemeBean?>()
    var specialBean = MutableLiveData<MusicSpecialBean?>()
    var hotBean = MutableLiveData<ArrayList<MusicHotBean>?>()
    var musicDetailsBean = MutableLiveData<MusicDetailsBean?>()
    var specialMoreBean = MutableLiveData<MusicSpecialMoreBean?>()
    var themeMoreBean = MutableLiveData<MusicThemeMoreBean?>()

    /**
     * Starts five independent requests, each filling its own LiveData, so results can arrive in
     * any order. The banner dialog is not loaded here and has its own call.
     */
    fun getData(equipmentId: String) {
        getBannerData()
        // The home page asks for at most five recommendations.
        getRecommendBean(equipmentId, 5)
        getThemeBean(equipmentId)
        getSpecialBean(equipmentId)
        getMusicHotBean(equipmentId)
    }

    // request launches in viewModelScope, parses the response and posts it to the LiveData
    private fun getBannerData() {
        request({ MusicRepository.getBanner() }, bannerBean)
    }

    fun getBannerDialogData() {
        request({ MusicRepository.getBannerDialog() }, bannerDialogBean)
    }

    fun getRecommendBean(equipmentId: String, size: Int = 0) {
        val map = HashMap<String, Any>()
        map["equipmentId"] = equipmentId
        // The limit key is sent only for a positive size, so the default of 0 leaves the count to
        // the server rather than asking for zero items.
        if (size > 0) {
            map["limit"] = size
        }
        request({ MusicRepository.getRecommend(map) }, recommendBean)
    }

    private fun getThemeBean(equipmentId: String) {
        request({ MusicRepository.getTheme(equipmentId) }, themeBean)
    }

    private fun getSpecialBean(equipmentId: String) {
        request({ MusicRepository.getSpecial(equipmentId) }, specialBean)
    }

    fun getMusicHotBean(equipmentId: String) {
        request({ MusicRepository.getHot(equipmentId) }, hotBean)
    }

    fun getMusicDetailsBean(id: String) {
        request({ MusicRepository.getDetails(id) }, musicDetailsBean)
    }

    /**
     * Each page's result replaces the previous value, so observers must append pages themselves.
     */
    fun getSpecialMoreBean(themeId: String, page: Int) {
        request({ MusicRepository.getSpecialMore(themeId, page) }, specialMoreBean)
    }

    fun getThemeMoreBean(themeId: String, page: Int) {
        request({ MusicRepository.getThemeMore(themeId, page) }, themeMoreBean)
    }
}

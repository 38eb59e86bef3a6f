/*
 * Loads the plan screen's data: calorie, drink intake, calendar, day sport, today's plan, diet,
 * banner and popup advert. Each loader launches a request in viewModelScope and hands it the
 * MutableLiveData the screen observes. Those coroutines are cancelled when the ViewModel is
 * cleared. Some loaders first build a map of request fields. getAiPlanOverView instead calls
 * CommonApp.mCommonViewModel with success and failure callbacks, and it shows and hides the
 * loading dialog itself.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.DeviceConnectLastBean
import com.evvevik.common.bean.TrainingPlanInfoBean
import com.evvevik.common.utils.TimeDealUtils
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.plan.bean.AdBannerBean
import com.evvevik.plan.bean.CalendarDataBean
import com.evvevik.plan.bean.CalorieDataBean
import com.evvevik.plan.bean.DayDataBean
import com.evvevik.plan.bean.DietDataBean
import com.evvevik.plan.bean.DrinkTakeBean
import com.evvevik.plan.bean.TodayPlanNewBean
import kotlinx.coroutines.launch

class PlanNewViewModel : BaseViewModel() {

    var popupAdvertBean = MutableLiveData<AdvertBean>()

    val mAdbannerData = MutableLiveData<AdBannerBean>()

    val mTodayPlanNewBean = MutableLiveData<ArrayList<TodayPlanNewBean>>()

    var lastBean = arrayListOf<DeviceConnectLastBean>()

    var mTrainingPlanInfoBean = MutableLiveData<TrainingPlanInfoBean>()

    var mCalendarBean = MutableLiveData<ArrayList<CalendarDataBean>>()

    var mDayDataBean = MutableLiveData<DayDataBean>()

    var mCalorieDataBean = MutableLiveData<CalorieDataBean>()

    var mDrinkTakeBean = MutableLiveData<DrinkTakeBean>()

    /**
     * Target LiveData handed to the request launched by addDrinkRecord.
     */
    var mAddDrinkResult = MutableLiveData<Boolean>()

    var mDietData = MutableLiveData<DietDataBean>()

    fun getCalorieData(date: String) {
        viewModelScope.launch {
            requestCalorieData(2, false, this@PlanNewViewModel, mCalorieDataBean, true, date)
        }
    }

    fun getDrinkTake(date: String) {
        viewModelScope.launch {
            DrinkTakeRequest(2, false, this@PlanNewViewModel, mDrinkTakeBean, true, date).run()
        }
    }

    /**
     * Adds one drink record of a fixed waterIntake of 200 for the day in bean. The optional
     * success callback and bean are passed on to the request unchanged.
     */
    fun addDrinkRecord(bean: CalendarDataBean, success: (() -> Unit)? = null) {
        val map = HashMap<String, Any>()
        map["waterIntake"] = 200
        // A timeReference of 2 stamps the record with the full current date and time. Any other
        // value joins bean.date, a space and the current time of day, so the record lands on the
        // chosen day.
        var recordTime = if (bean.timeReference == 2) {
            TimeDealUtils.millisecondsToDateTime(System.currentTimeMillis())
        } else {
            bean.date + " " + TimeDealUtils.getCurrentTime()
        }
        map["recordTime"] = recordTime
        viewModelScope.launch {
            AddDrinkRecordRequest(2, false, this@PlanNewViewModel, mAddDrinkResult, true, map, success, this@PlanNewViewModel, bean).invoke()
        }
    }


    fun getCalendarDataNew() {
        viewModelScope.launch {
            // The unchecked cast lets the list-typed LiveData be passed where MutableLiveData<Any>
            // is expected. Generics are erased at runtime, so no type check happens here.
            @Suppress("UNCHECKED_CAST")
            CalendarDataNewRequest(2, false, this@PlanNewViewModel, mCalendarBean as MutableLiveData<Any>, true)()
        }
    }

    fun getTodaySportDataNew(currentBean: CalendarDataBean) {
        viewModelScope.launch {
            requestTodaySportData(2, false, mDayDataBean, true, currentBean, currentBean)
        }
    }

    fun getTodayPlanNewData(date: String) {
        val map = HashMap<String, Any>()
        map["date"] = date
        viewModelScope.launch {
            todayPlanNewRequest(2, false, this@PlanNewViewModel, mTodayPlanNewBean, true, map)
        }
    }


    /**
     * Shows the loading dialog before the call. Both the success and failure callbacks dismiss it,
     * so it closes either way. postValue lets these callbacks run on any thread.
     */
    fun getAiPlanOverView() {
        loadingChange.showDialog.postValue("")
        CommonApp.mCommonViewModel.getTrainingPlanInfo({
            mTrainingPlanInfoBean.postValue(it)
            loadingChange.dismissDialog.postValue(false)
        }, { loadingChange.dismissDialog.postValue(false) }, 1)
    }

    fun getDietData(date: String) {
        val map = HashMap<String, Any>()
        map["date"] = date
        viewModelScope.launch {
            requestDietData(2, false, mDietData, true, map)
        }
    }

    fun getAdBanner() {
        val map = HashMap<String, Any>()
        // Every banner request sends the same fixed channel and positionCode.
        map["channel"] = "lanvoria_app"
        map["positionCode"] = "plan_bottom_banner_click"
        viewModelScope.launch {
            requestAdBanner(2, false, mAdbannerData, true, map)
        }
    }


    fun getPopupAdvertBean() {
        viewModelScope.launch {
            popupAdvertRequest(2, false, popupAdvertBean, true)
        }
    }
}

/*
 * Loads the weekly heart-rate reports for one plan and exposes them to observers as display items
 * through reportList. getReportList passes the repository call and a success callback to the
 * inherited request helper, and the callback maps each response into a HeartWeekReportItem with a
 * readable date range. The repository comes from HeartRateHostRegistry at call time, so a host
 * must be installed first.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.api.HeartRateRepository
import com.evvevik.heartrate.bean.HeartWeekReportItem
import com.evvevik.heartrate.bean.HeartWeekReportResponse

class HeartWeekReportViewModel : BaseViewModel() {

    val reportList: MutableLiveData<List<HeartWeekReportItem>> = MutableLiveData()

    fun getReportList(planId: String) {
        // A blank plan id sends no request, so reportList keeps whatever it last held.
        if (planId.isBlank()) return
        request<List<HeartWeekReportResponse>>(
            dialog = false,
            showErrorToast = true,
            block = {
                repository().getWeekReportList(
                    linkedMapOf("planId" to planId)
                )
            },
            success = { list ->
                reportList.postValue(
                    list.map {
                        // Each response becomes one item in the same order, with name as weekLabel
                        // and seq as weekSeq.
                        HeartWeekReportItem(
                            weekLabel = it.name,
                            dateRange = formatReportDateRange(it.startDate, it.endDate),
                            reportId = it.reportId,
                            weekSeq = it.seq
                        )
                    }
                )
            }
        )
    }

    // Turns "yyyy-MM-dd..." dates into "M月d日 - M月d日"; falls back to the trimmed raw values.
    private fun formatReportDateRange(startRaw: String, endRaw: String): String {
        return try {
            // take(10) drops anything after the date part, such as a time, before splitting on
            // dashes.
            val startDatePart = startRaw.trim().take(10)
            val endDatePart = endRaw.trim().take(10)
            val startParts = startDatePart.split("-")
            val endParts = endDatePart.split("-")
            // toInt drops leading zeros, so "03" gives 3. A missing or non-numeric part throws,
            // which sends control to the raw fallback.
            val startMonth = startParts[1].toInt()
            val startDay = startParts[2].toInt()
            val endMonth = endParts[1].toInt()
            val endDay = endParts[2].toInt()
            "${startMonth}月${startDay}日 - ${endMonth}月${endDay}日"
        } catch (e: Throwable) {
            "${startRaw.trim()} - ${endRaw.trim()}"
        }
    }

    /**
     * With no host installed, error throws IllegalStateException inside the request block.
     */
    private fun repository(): HeartRateRepository {
        return HeartRateHostRegistry.current()?.repository
            ?: error("HeartRateHostRegistry is not installed")
    }
}

/*
 * Pages assessment-history records for two tabs chosen by assessType: 2 selects professional,
 * anything else selects fast. Both load methods go through fetchPage. fetchPage marks the tab
 * loading, requests 10 records per page and updates that tab's TabLoadState. It then posts the
 * accumulated list to the tab's LiveData. Each tab keeps its own page number, more-pages flag and
 * cached list, so paging one tab never touches the other.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanvoria.appcore.mrknet.contract.MRKHttpMethod
import com.lanvoria.appcore.mrknet.contract.MRKRequest
import com.lanvoria.appcore.mrknet.contract.MRKResult
import com.lanvoria.appcore.mrknet.runtime.MRKNet
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartAssessmentHistoryPageBean
import com.evvevik.heartrate.bean.HeartAssessmentHistoryRecord
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer

class HeartAssessmentHistoryViewModel : BaseViewModel() {
    /** Records per tab */
    val fastRecords = MutableLiveData<List<HeartAssessmentHistoryRecord>>(emptyList())
    val professionalRecords = MutableLiveData<List<HeartAssessmentHistoryRecord>>(emptyList())

    /** Load-state per tab to support independent paging */
    private val fastState = TabLoadState()
    private val professionalState = TabLoadState()

    /** Load first page of history for the given assessType (2=professional, otherwise fast).
     *  Subsequent calls for the same tab are ignored when already loaded.
     */
    fun loadFirstPage(assessType: Int) {
        // Skips if the first page already succeeded or a request is running. A first page that
        // failed or returned no data leaves initialLoaded false, so it can be retried.
        val state = stateFor(assessType)
        if (state.initialLoaded || state.loading) return
        state.currentPage = 0
        state.hasMore = true
        fetchPage(assessType, 1, isMore = false)
    }

    /** Load next page for the given assessType. No-op if no more pages or currently loading. */
    fun loadMoreIfNeeded(assessType: Int) {
        val state = stateFor(assessType)
        if (state.loading || !state.hasMore) return
        // Before any successful load currentPage is 0, so this requests page 1 and appends it to
        // the cached list.
        fetchPage(assessType, state.currentPage + 1, isMore = true)
    }

    private fun fetchPage(
        assessType: Int,
        page: Int,
        isMore: Boolean,
    ) {
        val state = stateFor(assessType)
        // Set before the coroutine starts, so a call made in the meantime is rejected by the
        // loading guards.
        state.loading = true
        viewModelScope.launch {
            val req =
                MRKRequest(
                    MRKHttpMethod.GET,
                    "/course/heart-rate-course/assess-report/page",
                    mapOf(
                        "current" to page.toString(),
                        "size" to "10",
                        "assessType" to assessType.toString(),
                    ),
                    serializer = serializer<HeartAssessmentHistoryPageBean>(),
                )

            when (val result = MRKNet.execute(req)) {
                is MRKResult.Success -> {
                    val pageInfo = result.data
                    // With no data, loading ends without setting initialLoaded or changing the
                    // paging state.
                    if (pageInfo == null) {
                        state.loading = false
                        if (!isMore) {
                            state.cachedRecords = emptyList()
                            liveDataFor(assessType).postValue(emptyList())
                        }
                        return@launch
                    }

                    state.loading = false
                    state.initialLoaded = true
                    val serverPage = pageInfo.resolvedCurrentPage()
                    // Example: requesting page 3 when the server reports 0 keeps currentPage at 3.
                    state.currentPage = if (serverPage > 0) serverPage else page
                    state.hasMore = pageInfo.hasMorePages()

                    val newRecords =
                        pageInfo.records.mapNotNull { it.toHistoryRecord() }
                    val merged =
                        if (isMore) state.cachedRecords + newRecords else newRecords
                    state.cachedRecords = merged
                    liveDataFor(assessType).postValue(merged)
                }

                is MRKResult.Failure -> {
                    // The page number and hasMore stay unchanged, so the next loadMoreIfNeeded
                    // retries the same page. A failed later page only shows the error message.
                    state.loading = false
                    if (!isMore) {
                        state.cachedRecords = emptyList()
                        liveDataFor(assessType).postValue(emptyList())
                    } else {
                        loadingChange.showToast.postValue(result.error.message)
                    }
                }
            }
        }
    }

    private fun stateFor(assessType: Int): TabLoadState =
        if (assessType == 2) professionalState else fastState

    private fun liveDataFor(assessType: Int): MutableLiveData<List<HeartAssessmentHistoryRecord>> =
        if (assessType == 2) professionalRecords else fastRecords

    private class TabLoadState {
        var currentPage = 0
        var initialLoaded = false
        var loading = false
        var hasMore = true
        var cachedRecords: List<HeartAssessmentHistoryRecord> = emptyList()
    }
}

/*
 * Shows one tab of a ranking as a list capped at showDataTotal rows, and pins the user's own entry
 * in layoutMyRank whenever that row is not on screen. initData asks VideoPlayViewModel for the
 * ranking, and createObserver fills the adapter, adds the header and footer, and auto-scrolls. A
 * timer polls every tick while this tab is the one selected in the parent
 * VideoPlayerRankingFragment: courseType 1 posts the user's local value to rankingMyConsumeBean,
 * and other types fetch the ranking again. setDeviceData should run before initData, because
 * equipmentId and modelId are read by the first request.
 */
package com.evvevik.player

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvevik.common.CommonApp
import com.evvevik.player.adapter.VideoPlayerRankingAdapter
import com.evvevik.player.bean.RankingBean
import com.evvevik.player.bean.RankingMyConsumeBean
import com.evvevik.player.databinding.PFragmentVideoPlayerRankingConsumeBinding
import com.evvevik.player.databinding.PFragmentVideoPlayerRankingItemFooterBinding
import com.evvevik.player.databinding.PFragmentVideoPlayerRankingItemHeaderBinding
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbGetDataBinding
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import kotlinx.coroutines.Job

class VideoPlayerRankingConsumeFragment : VBFragment<PFragmentVideoPlayerRankingConsumeBinding, VideoPlayViewModel>(),
    View.OnClickListener {
    companion object {
        const val COURSE_ID = "courseId"
        const val COURSE_TYPE = "courseType"
        const val TYPE = "type"
        /**
         * Most rows the list ever shows; a result with at least this many rows also gets the
         * footer.
         */
        const val showDataTotal = 50
    }

    /**
     * Polling job; startTimer and stopTimer cancel it so only one runs at a time.
     */
    var job: Job? = null
    /**
     * The user's own entry. It starts as the response's rankBO and is swapped for the matching
     * list item when one is found.
     */
    internal var myRankData: RankingBean.RankBO? = null
    private var initScrolled: Boolean = false
    /**
     * Counts the ranking results handled; 0 means the first load, which is always allowed to
     * auto-scroll.
     */
    var rankBeanNum: Int = 0
    private val TAG = "RankingFragment"
    /**
     * The double-bang operator throws if arguments or this key are missing.
     */
    private val courseId: String by lazy { arguments?.getString(COURSE_ID)!! }
    private var equipmentId: String = ""
    private var modelId: String = ""
    /**
     * Tab identity, compared with the parent's getCurrentSelectType before each poll and passed
     * with every report to the parent.
     */
    val type: Int by lazy { arguments?.getInt(TYPE, 1)!! }
    private val courseType: Int by lazy { arguments?.getInt(COURSE_TYPE, 1)!! }
    private val myUserId: String by lazy { CommonApp.instance.getUserInfoBean().userBasicDataDTO.accountId }
    /**
     * Creating the adapter attaches it to recyclerView. Its listener reports a non-null bean to
     * the parent; a null bean clears myRankData, so the pinned bar stops updating.
     */
    private val mAdapter: VideoPlayerRankingAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(VideoPlayerRankingAdapter().apply {
            myRankListener = { bean ->
                bean?.let { (requireParentFragment() as VideoPlayerRankingFragment).setMyRankBean(type, it) }
                myRankData = bean
                setMyRankData()
            }
        })
    }
    /**
     * Inflated once and reused each time the header is added again after removeAllHeaderView.
     */
    private val mAdapterHeader: PFragmentVideoPlayerRankingItemHeaderBinding by lazy {
        mContext.vbGetDataBinding(R.layout.p_fragment_video_player_ranking_item_header) as PFragmentVideoPlayerRankingItemHeaderBinding
    }
    private val mAdapterFooter: PFragmentVideoPlayerRankingItemFooterBinding by lazy {
        mContext.vbGetDataBinding(R.layout.p_fragment_video_player_ranking_item_footer) as PFragmentVideoPlayerRankingItemFooterBinding
    }
    /**
     * Casts, so it throws unless the list uses a LinearLayoutManager.
     */
    val linearManager: LinearLayoutManager by lazy {
        mDataBinding.recyclerView.layoutManager as LinearLayoutManager
    }

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is idle. After each scroll the pinned bar is checked again, and the
                // parent shows its top icon once the first visible position passes 6.
                if (newState == 0) {
                    setMyRankData()
                    val firstVisibleItemPosition: Int = linearManager.findFirstVisibleItemPosition()
                    (requireParentFragment() as VideoPlayerRankingFragment).isShowTopIcon(
                        firstVisibleItemPosition > 6
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (initScrolled.not()) {
                }
            }
        })
        // Sends whatever equipmentId and modelId hold now, which are empty strings if
        // setDeviceData has not run.
        mViewModel.getRankingBean(courseType, courseId, type, equipmentId, modelId)
        mAdapter.setType(type)
        // Type 2 starts polling at once; type 1 waits for the first ranking result.
        if (courseType == 2) {
            startTimer()
        }
    }

    val firstPosition: Int
        get() = linearManager.findFirstVisibleItemPosition()

    override fun createObserver() {
        // Results with an empty list or a null rankBO are ignored.
        mViewModel.rankingBean.observe(this) {
            if (it != null && it.rankBOList.isNotEmpty()) {
                if (it.rankBO != null) {
                    (requireParentFragment() as VideoPlayerRankingFragment).setRankBean(it)
                    if (courseType == 1) {
                        // startTimer cancels the old job first, so each result restarts the
                        // countdown.
                        startTimer()
                    }
                    myRankData = it.rankBO
                    // myRankData is the same object as it.rankBO, so this also changes the rank
                    // that the delayed scroll below reads. Because 99 is above showDataTotal, an
                    // unranked user goes down the header path.
                    if (myRankData!!.rank <= 0) {
                        myRankData!!.rank = 99
                    }
                    /*添加更多*/
                    if (it.rankBOList.size >= showDataTotal && mAdapter.hasFooterLayout()
                            .not()
                    ) {
                        // The footer is added only once.
                        mAdapter.addFooterView(mAdapterFooter.root)
                    }
                    /*邮寄列表排序  最后一名 比我高*/
                    if (myRankData!!.rank == 0 || myRankData!!.rank > Math.min(
                            showDataTotal,
                            it.rankBOList.size
                        )
                    ) {
                        // Example: rank 60 with 80 rows gives min(50, 80) = 50, and 60 > 50, so
                        // the header is added and the bar shows the user's own data. Otherwise the
                        // matching list row becomes myRankData.
                        if (mAdapter.hasHeaderLayout().not()) {
                            mAdapter.addHeaderView(mAdapterHeader.root)
                        }
                        mDataBinding.layoutMyRank.visibility = View.VISIBLE
                        mAdapter.setMyRankData(mDataBinding.includedMyRank, myRankData!!)
                    } else {
                        /*邮寄列表排序  最后一名 比我低，移动滚动*/
                        for (i in 0 until it.rankBOList.size) {
                            if (mAdapter.isSelf(it.rankBOList[i].userId)) {
                                myRankData = it.rankBOList[i]
                                setMyRankData()
                                break
                            }
                        }
                    }
                    // Only the first showDataTotal rows reach the adapter.
                    if (it.rankBOList.size >= showDataTotal) {
                        mAdapter.vbLoad(
                            it.rankBOList.subList(
                                0,
                                showDataTotal
                            )
                        )
                    } else {
                        mAdapter.vbLoad(it.rankBOList)
                    }
                    // After the first load, auto-scroll runs only if the user's row is already
                    // visible.
                    if (rankBeanNum == 0 || hasVisibleRank(myRankData!!)) {
                        // The delay lets the newly loaded rows lay out before the scroll.
                        mDataBinding.layoutContent.postDelayed({
                            val deviceId = mViewModel.deviceDetailBean.value?.id
                            if (deviceId != null) {
                                if (deviceId.isNotEmpty()) {
                                    // Example: rank 10 with no header scrolls to position 12, or
                                    // to 13 with a header. The range 4 to 48 applies only when the
                                    // device id is non-empty and the user is in the list.
                                    if (4 <= it.rankBO.rank && it.rankBO.rank < showDataTotal - 1
                                        && isExistRank()
                                    ) {
                                        var scrollPos = it.rankBO.rank + 2
                                        if (mAdapter.hasHeaderLayout()) {
                                            ++scrollPos
                                        }

                                        mDataBinding.recyclerView.scrollToPosition(scrollPos)
                                    }
                                }
                                // This runs for any non-null device id, even an empty one.
                                if (it.rankBO.rank > (showDataTotal - 2)) {
                                    mDataBinding.recyclerView.scrollToPosition(it.rankBO.rank - 1)
                                }
                            }
                        }, 200)
                    }
                    rankBeanNum++
                }
            }
        }
        mViewModel.rankingMyConsumeBean.observe(this) {
            val rankData = myRankData
            if (rankData != null && it.data > rankData.data.toDouble()) {
                rankData.data = it.data.toString()
                // The user's entry is inserted just above the last two rows, but only when there
                // are at least two rows; for example, with 10 rows it goes in at index 8.
                if (isExistRank().not() && (mAdapter.data.size == 0 ||
                            rankData.data.toDouble() > mAdapter.data.last().data.toDouble() ||
                            mAdapter.data.size < showDataTotal)
                ) {
                    if (mAdapter.data.size >= 2) {
                        mAdapter.data.add(mAdapter.data.size - 2, rankData)
                    }
                }
                // When the user is in the list, the adapter recomputes ranks and the parent gets
                // the updated entry.
                if (isExistRank()) {
                    mAdapter.refreshRank()
                    (requireParentFragment() as VideoPlayerRankingFragment).setMyRankBean(type, rankData)
                    myRankData = rankData
                }
                setMyRankData()
            }
        }
    }

    /**
     * Scans the adapter's rows in order, matching each row's userId against the logged-in account
     * id.
     */
    private fun isExistRank(): Boolean {
        for (rankBO in mAdapter.data) {
            if (rankBO.userId == myUserId) {
                return true
            }
        }
        return false
    }

    fun scrollTop() {
        mDataBinding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Converts the 1-based rank to a 0-based position clamped at 0, then checks it against the
     * visible range without any header offset. For example, rank 5 is position 4, which counts as
     * visible when positions 2 to 9 are on screen.
     */
    private fun hasVisibleRank(rankBO: RankingBean.RankBO): Boolean {
        val layoutManager: LinearLayoutManager = mDataBinding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
        var rank = rankBO.rank - 1
        if (rank <= 0) {
            rank = 0
        }
        return !(firstVisibleItemPosition > rank || rank > lastVisibleItemPosition)
    }

    /**
     * Returns 100 when no own entry is known.
     */
    val myRank: Int
        get() {
            return myRankData?.rank ?: 100
        }

    /**
     * Runs in lifecycleScope, so it ends with the fragment's lifecycle. Each tick first checks
     * that the fragment is attached and this tab is selected; exceptions are printed and
     * swallowed.
     */
    private fun startTimer() {
        job?.cancel()
        job = null
        job = vbCountDownCoroutines(timeMillis = 3000, onTick = {
            try {
                if (isAdded && context != null && parentFragment != null) {
                    if ((requireParentFragment() as VideoPlayerRankingFragment).getCurrentSelectType() == type) {
                        if (courseType == 1) {
                            refreshRanking()
                        } else {
                            mViewModel.getRankingBean(courseType, courseId, type, equipmentId, modelId)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, scope = lifecycleScope)
    }

    /**
     * Does nothing while modelId is empty or "0". Otherwise it posts the parent's current value
     * for this tab, which reaches the observer at rankingMyConsumeBean.
     */
    private fun refreshRanking() {
        if (modelId.isNotEmpty() && modelId != "0") {
            val rankingMyConsumeBean = RankingMyConsumeBean()
            rankingMyConsumeBean.nickname = CommonApp.instance.getUserInfoBean().userBasicDataDTO.nickname
            rankingMyConsumeBean.avatar = CommonApp.instance.getUserInfoBean().userBasicDataDTO.avatar
            rankingMyConsumeBean.data = (requireParentFragment() as VideoPlayerRankingFragment).getData(type)
            mViewModel.rankingMyConsumeBean.postValue(rankingMyConsumeBean)
        }
    }

    fun stopTimer() {
        job?.cancel()
        job = null
    }

    /**
     * Only stores the values; they take effect on the next request or tick.
     */
    fun setDeviceData(equipmentId: String, modelId: String) {
        this.equipmentId = equipmentId
        this.modelId = modelId
    }

    /**
     * mDataBinding.v = this binds the click. Tapping the pinned bar scrolls only when the user's
     * row is in the list.
     */
    override fun onClick(view: View) {
        if (view.id == mDataBinding.layoutMyRank.id) {
            if (myRankData != null) {
                if (isExistRank().not()) {
                    return
                }

                scrollCenter(myRankData!!)
            }
        }
    }

    /**
     * Example: rank 20 with positions 0 to 8 visible leaves the first branch and becomes 22, then
     * 23 with a header. When the last visible position is past the rank, the target becomes rank
     * minus 3, clamped at 0.
     */
    private fun scrollCenter(rankBO: RankingBean.RankBO) {
        val layoutManager: LinearLayoutManager = mDataBinding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
        var scrollPos = rankBO.rank
        if (lastVisibleItemPosition > rankBO.rank) {
            scrollPos = rankBO.rank - 3
        } else if (firstVisibleItemPosition < rankBO.rank) {
            scrollPos = rankBO.rank + 2
        }
        if (mAdapter.hasHeaderLayout()) {
            ++scrollPos
        }
        if (scrollPos < 0) {
            scrollPos = 0
        }

        mDataBinding.recyclerView.scrollToPosition(scrollPos)
    }

    /**
     * Refreshes the bar and the parent first. The visibility check runs only when the list is idle
     * and the user's row exists. A visible row with rank 6 or less removes the header, hides the
     * bar and centres the row; otherwise the header is restored and the bar shown.
     */
    internal fun setMyRankData() {
        if (myRankData != null) {
            mAdapter.setMyRankData(mDataBinding.includedMyRank, myRankData!!)
            (requireParentFragment() as VideoPlayerRankingFragment).setMyRankBean(type, myRankData!!)
            val layoutManager: LinearLayoutManager = mDataBinding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            var position = myRankData!!.rank
            if (position <= 0) {
                position = 0
            }
            if (mDataBinding.recyclerView.scrollState == 0 && isExistRank()) {
                if (firstVisibleItemPosition <= position && position <= lastVisibleItemPosition) {
                    if (mAdapter.hasHeaderLayout() && position <= 6) {
                        mAdapter.removeAllHeaderView()
                    }
                    mDataBinding.layoutMyRank.visibility = View.GONE
                    scrollCenter(myRankData!!)
                } else {
                    if (mAdapter.hasHeaderLayout().not()) {
                        mAdapter.addHeaderView(mAdapterHeader.root)
                    }
                    /*判断如果不在显示中，这显示自己排名*/
                    mDataBinding.layoutMyRank.visibility = View.VISIBLE
                }
            }
        }
    }
}

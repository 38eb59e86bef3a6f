/*
 * Shows a small leaderboard panel for one course challenge. It loads the top ranks for courseId
 * and shows four rows, padding them with "虚位以待" placeholders. Playback progress arrives on the
 * PLAYER_TIME bus. Each event projects the user's total time as the wall time already spent plus
 * the remaining playback time scaled by speed. It then places the user in the list, updates the
 * rank text and may show a tip toast, at most once per minute. Clicks collapse or expand the panel
 * with an animation, and getCurrentRank/getTotalTime expose the latest result through the binding.
 */
package com.evvevik.player

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cc.control.LiveDataBus
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.RankBean
import com.evvevik.player.adapter.PCourseRankListAdapter
import com.evvevik.player.bean.PlayerTimeBean
import com.evvevik.player.databinding.PFragmentVideochallengerankBinding
import com.evvevik.player.dialog.ChallengeRankRuleDialog
import com.evvevik.player.utils.CustomToast
import com.evvevik.player.utils.ToolUtils
import com.evvevik.player.viewmodel.VideoChallengeRankViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.log.util.log
import java.util.concurrent.TimeUnit

/**
 * Bus key shared with whatever posts PlayerTimeBean events.
 */
const val PLAYER_TIME = "play_time"

class VideoChallengeRankFragment :
    VBFragment<PFragmentVideochallengerankBinding, VideoChallengeRankViewModel>(),
    View.OnClickListener {

    private val mChallengeRuleDialog by lazy { ChallengeRankRuleDialog(mContext as FragmentActivity) }

    private val courseId by lazy { arguments?.getString("courseId") ?: "" }
    /**
     * On first access, this attaches a linear layout manager and the adapter to rv.
     */
    private val mAdapter by lazy { mDataBinding.rv.vbLinear(PCourseRankListAdapter()) }

    /**
     * Start time copied from the last PLAYER_TIME event.
     */
    private var mStartTime =0L
    private var mCurrentTime =0L
    /**
     * Time of the last tip toast; 0 means none has been shown yet.
     */
    private var mReportTime =0L
    /**
     * Zero-based position; display adds 1.
     */
    private var mCurrentRank =0
    private var mUseTime =0L
    private var rankViewOpenW = 0
    private var rankViewOpenH = 0
    /**
     * Collapsed panel size, converted from dp to px.
     */
    private var rankViewHideW = 130.vbDp2px2Int()
    private var rankViewHideH = 134.vbDp2px2Int()

    override fun initData() {
        mDataBinding.v = this
        mViewModel.getRankData(1, 6, courseId)
        mDataBinding.layoutTitle.setOnClickListener(this)
        // setOnClickListener makes the view clickable, so this must come after it to leave the
        // title inert at first.
        mDataBinding.layoutTitle.isClickable=false
    }

    override fun createObserver() {
        mViewModel.rankBean.observe(this) {
            val updateList =ArrayList<RankBean>()

            if(it.size>4){//不满足4位的，用虚位以待填入
                updateList.addAll(it.subList(0,4))
            }else{
                updateList.addAll(it)
                // Pads to four rows. With 1 entry, the loop runs 0..2 and adds placeholders with
                // ranks 1, 2 and 3. With 4 entries, the range 0..-1 is empty.
                for (pos in 0..3 - it.size) {
                    updateList.add(RankBean("", "虚位以待", "", "", "0", rank = it.size + pos))
                }
            }
            mAdapter.vbLoad(updateList)
        }

        LiveDataBus.with<PlayerTimeBean>(PLAYER_TIME).observe(this) {
            (" 传过来的数据"+it.playTotal+" "+it.playerCurrentTime+"   "+it.startTime+"  "+it.currentSpeed).log("createObserver")
            // A zero total means there is no duration yet, so nothing can be projected.
            if(it.playTotal==0L){
                return@observe
            }
            mStartTime = it.startTime
            mUseTime =System.currentTimeMillis()- it.startTime
            val time =it.playTotal-it.playerCurrentTime
            // Projected total in ms: elapsed wall time plus the remaining playback ms passed
            // through ToolUtils.calculateTime with the current speed.
            var finallyUseTime =mUseTime+ToolUtils.calculateTime(time,it.currentSpeed)
            // Truncates to whole seconds, so 1999 ms becomes 1 s.
            val useSecond = TimeUnit.MILLISECONDS.toSeconds(finallyUseTime)// 从毫秒转换为秒
            val tempList=ArrayList<RankBean>()

            mViewModel.rankBean.value?.let { rankList -> tempList.addAll(rankList) }
            // 第一个用时超过当前用时的位置即为当前排名，否则排在最后
            var currentRank=tempList.size
            // Entries hold seconds in data. For data 100 and 200 with ranks 1 and 2, a useSecond
            // of 150 stops at rank 2, so currentRank is 1 and the text shows "2". If no entry is
            // slower, the user goes after the last one.
            for (position in 0 until tempList.size) {
                if (useSecond < tempList.get(position).data.toFloat()) {
                    currentRank = tempList[position].rank-1
                    break
                }
            }
            mCurrentRank=currentRank
            ("角标：："+mCurrentRank+"    time::"+useSecond).log("20240119")
            // A zero-based rank of 100 or more shows "99+".
            val tempRealRank= if(mCurrentRank+1>100) "99+" else (mCurrentRank+1).toString()
            mDataBinding.tvRank.text=tempRealRank
            val myRank =RankBean(CommonApp.instance.userInfoBean.userBasicDataDTO.accountId,
                CommonApp.instance.userInfoBean.userBasicDataDTO.nickname,
                CommonApp.instance.userInfoBean.userBasicDataDTO.avatar,
                data=useSecond.toString(),
                rank=mCurrentRank,
                myData = true)

            // Ranks 0–2 are inserted at their index. If the list is still under four, the
            // inclusive loop 0..(3-size) pads it. For example, size 2 adds placeholders with ranks
            // 2 and 3.
            val dataList = if (mCurrentRank<=2){//如果排名在前三的其中之一，则直接插入到资源的位置上
                tempList.add(mCurrentRank,myRank)
                if(tempList.size < 4){//如果最后一条数据显示没满4个,也填入虚位
                    val size=3 - tempList.size
                    val position=tempList.size
                    for (index in  0..size) {
                        tempList.add(RankBean("", "虚位以待", "", "", "", rank = position+index))
                    }
                    tempList
                }else{
                    tempList.subList(0,4)
                }
            }else{//否则这自动顶掉第四位的数据
                // Adding through the subList view also inserts into tempList at index 3, so the
                // user's row replaces the fourth visible row.
                tempList.subList(0,3).apply {
                    add(myRank)
                }
            }
            mAdapter.vbLoad(dataList)

            mViewModel.rankBean.value?.let {
                if(it.isEmpty()){
                    // For an empty server list, size 0 always shows the tip. By this point
                    // tempList[0] is the user's own row.
                    dealFirstToast(useSecond,tempList[0].data.toLong(),0)
                }else{
                    // The tip is shown only when the projected time beats the first entry's time.
                    dealFirstToast(useSecond,mViewModel.rankBean.value!![0].data.toLong(),1)
                }
            }

        }
    }

    private fun dealFirstToast(currentTime:Long,targetTime:Long,size:Int){
        if(size==0){//列表中没有数据，第一个虚位以待
            showTosast()
        }else{
            if(currentTime<targetTime){
                showTosast()
            }
        }
    }

    private fun showTosast(){
        // The first call shows the tip at once. Later calls show it only when more than 60 s have
        // passed since the last one.
        if(mReportTime==0L){
          CustomToast.showToast(mContext,ToolUtils.getChallengeTip(),5000)
            mReportTime =System.currentTimeMillis()
        }else{
            mCurrentTime = System.currentTimeMillis()
            val useTime = TimeUnit.MILLISECONDS.toSeconds(mCurrentTime - mReportTime)
            if(useTime > 60){
                CustomToast.showToast(mContext,ToolUtils.getChallengeTip(),5000)
                mReportTime =System.currentTimeMillis()
            }
        }
    }
    fun getCurrentRank():String{
        val currentRank=if(mCurrentRank+1>100) "99+" else (mCurrentRank+1).toString()
        return currentRank
    }

    fun getTotalTime():Long{
        "实景挑战时间显示：：${System.currentTimeMillis()}  mStartTime::${mStartTime}".log("20250829")
        // Whole seconds from the last event's start time until now.
        val useTotalTime=TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()-mStartTime)
        return useTotalTime
    }

    override fun onClick(v: View) {
        when (v.id) {
            // tvHandle runs the false direction; the title and tvHandleExpand run the true
            // direction.
            mDataBinding.tvHandle.id -> {
                changeStatus(false, true)
            }
            mDataBinding.layoutTitle.id,mDataBinding.tvHandleExpand.id -> {
                changeStatus(true, true)
            }
            mDataBinding.tvHelp.id->{
                if(!mChallengeRuleDialog.isShowing){
                    mChallengeRuleDialog.show()
                }
            }
        }
    }


    private fun changeStatus(status: Boolean, isClick: Boolean) {
        // With status true, the size goes from the open fields to the hide fields, the content
        // fades in, the title fades out, and the handle rotates from 180 to 0. False reverses all
        // of this.
        val startW = if (status) rankViewOpenW else rankViewHideW
        val endW = if (status) rankViewHideW else rankViewOpenW

        val startH = if (status) rankViewOpenH else rankViewHideH
        val endH = if (status) rankViewHideH else rankViewOpenH

        val set = AnimatorSet()

        val animatorW = ValueAnimator.ofInt(startW, endW).apply {
            addUpdateListener {
                // Changing layoutParams alone does not resize the view; requestLayout is needed on
                // each frame.
                val layoutParams = mDataBinding.layoutContent.layoutParams
                layoutParams.width = it.animatedValue as Int
                mDataBinding.layoutContent.requestLayout()
            }
        }

        val animatorH = ValueAnimator.ofInt(startH, endH).apply {
            addUpdateListener {
                val layoutParams = mDataBinding.layoutContent.layoutParams
                layoutParams.height = it.animatedValue as Int
                mDataBinding.layoutContent.requestLayout()
            }
        }

        val alpha1 = ObjectAnimator.ofFloat(
            mDataBinding.layoutContent,
            "alpha",
            if (status) 0f else 1f,
            if (status) 1f else 0f
        )

        val alpha2 = ObjectAnimator.ofFloat(
            mDataBinding.layoutTitle,
            "alpha",
            if (status) 1f else 0f,
            if (status) 0f else 1f
        )

        val rotation = ObjectAnimator.ofFloat(
            mDataBinding.tvHandle,
            "rotation",
            if (status) 180f else 0f,
            if (!status) 180f else 0f
        )

        // All five animations share one 350 ms run.
        set.playTogether(alpha1, alpha2, animatorW, animatorH, rotation)
        set.duration = 350
        set.start()
    }

}

/*
 * Runs a paged rating questionnaire: two profile pages come first, then one page per question, all
 * in a ViewPager2 with swiping turned off, so pages change only through the back and next controls
 * and through nextQuestions. The profile bean and the answered question list are stored in SPUtils
 * under keys that end in the user id, so a half-filled questionnaire is restored when it is opened
 * again. Question pages save the list and advance the pager after each choice. Pressing next on
 * the profile page adds or updates the player; once the pager is on its last page, the click
 * uploads one answer code per question and then opens the rate mode page.
 */
package com.evvevik.course

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.customview.BaseFragmentAdapter
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.SPUtils
import com.evvevik.course.bean.RateQuestionnaireBean
import com.evvevik.course.bean.RateQuestionnaireUploadBean
import com.evvevik.course.databinding.CActivityRateQuestionnaireBinding
import com.evvevik.course.dialog.RateQuestionFinishDialog
import com.evvevik.course.viewmodel.RateQuestionnaireViewModel
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBActivity

class RateQuestionnaireActivity : VBActivity<CActivityRateQuestionnaireBinding, RateQuestionnaireViewModel>(),
    View.OnClickListener {

    /**
     * Page list handed to the adapter. Indexes 0 and 1 are the profile pages, and question pages
     * are appended after them in createObserver.
     */
    val fragments = arrayListOf<Fragment>()

    lateinit var tvNext:TextView

    /**
     * Empty until the observer fills it. The question fragments get these same bean objects, so a
     * selection made on a page is written back by saveQuestions.
     */
    var questions= emptyList<RateQuestionnaireBean>()
    lateinit var userInfoBean: RateQuestionUserInfoBean
    override fun initData() {
        mDataBinding.v = this
        intent.extras?.apply {
            userInfoBean = getSerializable("PLAYER_INFO") as RateQuestionUserInfoBean
            // A profile saved earlier for this user takes precedence over the one passed in the
            // intent.
            if(SPUtils.hasValue("sp_rate_user_info${userInfoBean.userId}")){
                userInfoBean = SPUtils.getObj("sp_rate_user_info${userInfoBean.userId}") as RateQuestionUserInfoBean
            }
        }
        tvNext = mDataBinding.tvNext
        mViewModel.getData()
        val fra1 = RateQuestionnaireGenderAndBirthFragment().apply{
            arguments = bundleOf(
                "USER_INFO" to userInfoBean
            )
        }
        fragments.add(fra1)
        fragments.add(RateQuestionnaireUserInfoFragment(userInfoBean))
        val adapter = BaseFragmentAdapter(this, fragments)
        mDataBinding.vp.isUserInputEnabled = false
        mDataBinding.vp.adapter = adapter
        mDataBinding.vp.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With 5 pages, position 0 shows "1/5" and fills progress to 1 of a max of 5.
                mDataBinding.tvIndicator.text = "${position+1}/${fragments.size}"
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mDataBinding.pbStage.setProgress(position+1, true)
                }else{
                    mDataBinding.pbStage.setProgress(position+1)
                }
                // Question pages in the middle hide next, because picking an option advances them.
                // With 5 pages, positions 2 and 3 hide it, while 0, 1 and the last page (4) show
                // it.
                if(position >= 2 && position != fragments.size-1){
                    mDataBinding.tvNext.visibility = View.GONE
                }else{
                    mDataBinding.tvNext.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun createObserver() {
        mViewModel.questions.observe(this){
            it?.let {
                mDataBinding.tvIndicator.text = "1/${fragments.size}"
                if(SPUtils.hasValue("sp_rate_question${userInfoBean.userId}")){
                    // A saved list that parses as empty leaves questions at its current value
                    // instead of taking the fetched list.
                    val list = JSON.parseArray(SPUtils.getValue("sp_rate_question${userInfoBean.userId}"),RateQuestionnaireBean::class.java)
                    if(list.isNotEmpty()){
                        questions = list
                    }
                }else{
                    questions = it
                }
                questions.forEach {
                    fragments.add(RateQuestionnaireCommonFragment(it))
                }
                // The limit covers every page, so each page stays within the offscreen range and
                // its view is retained.
                mDataBinding.vp.offscreenPageLimit = fragments.size
                mDataBinding.pbStage.max = fragments.size
            }
        }
    }

    fun canNext(can:Boolean){
        // Restyles only when disabling, or when enabling a button that is not currently enabled.
        if(!mDataBinding.tvNext.isEnabled || !can) {
            // The disabled color is the enabled color with an 80 alpha byte added, so the disabled
            // button looks faded.
            val drawable = if (can) {
                DrawableCreator.Builder().setSolidColor(Color.parseColor("#17D2E3"))
                    .setCornersRadius(DisplayUtil.dp2px(32F)).build()
            } else {
                DrawableCreator.Builder().setSolidColor(Color.parseColor("#8017D2E3"))
                    .setCornersRadius(DisplayUtil.dp2px(32F)).build()
            }
            mDataBinding.tvNext.isEnabled = can
            mDataBinding.tvNext.background = drawable
        }
    }

    fun saveUserInfo(){
        SPUtils.saveObj("sp_rate_user_info${userInfoBean.userId}",userInfoBean)
    }

    fun saveQuestions(){
        SPUtils.putValue("sp_rate_question${userInfoBean.userId}",JSON.toJSONString(questions))
    }

    fun nextQuestions(){
        if(mDataBinding.vp.currentItem != fragments.size-1){
            // Moves to the next question. On the last page it enables the next button instead, so
            // that button triggers the upload.
            mDataBinding.vp.currentItem = mDataBinding.vp.currentItem + 1
        }else{
            canNext(true)
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            mDataBinding.ivBack.id->{
                if(mDataBinding.vp.currentItem != 0){
                    mDataBinding.vp.currentItem = mDataBinding.vp.currentItem - 1
                }else{
                    finish()
                }
            }
            mDataBinding.tvNext.id->{
                // Index 1 is the profile page. Its values are sent to the server before the pager
                // moves on.
                if(mDataBinding.vp.currentItem == 1){
                    val map = mutableMapOf<String, Any>(
                        Pair("sex",userInfoBean.sex),
                        Pair("height",userInfoBean.height),
                        Pair("weight",userInfoBean.weight),
                        Pair("birthday",userInfoBean.birthday)
                    )
                    // When the player is already bound, the update is fired and the pager advances
                    // immediately. Otherwise the advance waits for the addPlayer callback, so the
                    // last-page check below still sees the old index.
                    if(userInfoBean.bindCloudCoach){
                        map["playerId"] = userInfoBean.playerId
                        mViewModel.updatePlayer(map)
                        SPUtils.RemoveValue("sp_rate_user_info${userInfoBean.userId}")
                        mDataBinding.vp.currentItem = mDataBinding.vp.currentItem + 1
                    }else {
                        mViewModel.addPlayer(map){
                            userInfoBean.bindCloudCoach = true
                            mViewModel.syncPlayer()
                            SPUtils.RemoveValue("sp_rate_user_info${userInfoBean.userId}")
                            mDataBinding.vp.currentItem = mDataBinding.vp.currentItem + 1
                        }
                    }
                }else{
                    // On the last page, ViewPager2 clamps the request to the last index. With 5
                    // pages, asking for 5 stays on 4, so the upload below runs.
                    mDataBinding.vp.currentItem = mDataBinding.vp.currentItem + 1
                }
                if(mDataBinding.vp.currentItem == fragments.size-1){
                    var playerId = userInfoBean.playerId
                    // A player id from the view model wins when it is non-empty. A null id becomes
                    // empty, and the empty check then falls back to the profile's id.
                    mViewModel.rateQuestionUserInfoBean.value?.let {
                        playerId = it.playerId ?: ""
                    }
                    if (playerId.isEmpty()) playerId = userInfoBean.playerId
                    val list = arrayListOf<RateQuestionnaireUploadBean>()
                    val map = mutableMapOf<String, Any>(
                        Pair("playerId",playerId)
                    )
                    questions.forEach {
                        list.add(
                            RateQuestionnaireUploadBean(
                                it.type,
                                it.id,
                                it.optionList[if(it.selectPosition == -1) 0 else it.selectPosition].code
                            )
                        )
                    }
                    map["content"] = list
                    mViewModel.uploadQuestions(map){
                        RateQuestionFinishDialog(mContext).setClickListener { _, _ ->
                            RouterConstant.RouterRateMode().go(this@RateQuestionnaireActivity,playerId)
                            finish()
                        }.show()
                    }
                }

            }
        }
    }

    override fun onBackPressed() {
        // Matches the back icon: steps back one page, and closes only from the first page.
        if(mDataBinding.vp.currentItem != 0){
            mDataBinding.vp.currentItem = mDataBinding.vp.currentItem - 1
        }else{
            this.finish()
        }
    }

    override fun useTranslucent(): Boolean {
        return true
    }


}

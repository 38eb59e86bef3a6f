/*
 * Shows a waiting screen after a power test while its report is fetched. A progress counter ticks
 * from 1 to 99 every 50 ms, and a list of per-unit rates scrolls in a loop. The view model is
 * asked for the report again each second while its status is 2. The report screen opens only once
 * the counter has finished and the status is 3; whichever of the two happens second triggers
 * goReport. The back key and the enter button repeat the same status checks, and both Rx timers
 * are disposed in onDestroy.
 */
package com.evvevik.course.powertest

import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.alibaba.fastjson.JSON
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.toast
import com.evvevik.common.view.TextColorSizeHelper
import com.evvevik.course.adapter.PowerTestEndProgressAdapter
import com.evvevik.course.bean.PowerTestEnterBean
import com.evvevik.course.databinding.CActivityPowerTestEndProgressBinding
import com.evvevik.course.viewmodel.PowerTestViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposureData
import com.v.base.VBActivity
import com.v.base.utils.goActivity
import com.v.log.util.logD
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PowerTestEndProgressActivity :
    VBActivity<CActivityPowerTestEndProgressBinding, PowerTestViewModel>(),
    View.OnClickListener {

    var powerTestEnterBean: PowerTestEnterBean?=null

    private val eventMap by lazy {
        hashMapOf(
            "assess_id" to (powerTestEnterBean?.id ?: ""),
        )
    }


    /**
     * Ignores the requested color and font flag, so the status bar is always this dark color with
     * light icons; only navigationBarColor is passed through.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor("#05182C", false, navigationBarColor)
    }

    override fun initData() {
        mDataBinding.v = this
        intent.extras?.run {
            // The bean must be passed under the key "bean", because the report request below
            // dereferences it with !!.
            powerTestEnterBean = getParcelable("bean")
        }
        mDataBinding.recyclerView.isNestedScrollingEnabled = true
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter.setList(list)
        mDataBinding.recyclerView.adapter = mAdapter
        // Speed is milliseconds per pixel, so on a density of 3 this gives 1 ms per pixel.
        // SNAP_TO_START aligns the target item with the top of the list.
        mScroller = object : LinearSmoothScroller(this) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 3f / displayMetrics.density
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START

            }
        }
        mViewModel.getTestReportInfo(powerTestEnterBean!!.id)
        // Emits the values 1 to 99, the first at once and the rest 50 ms apart, so it completes
        // after about 98 × 50 = 4.9 s. The "N%" part of the text is drawn in the highlight color.
        mProgressTask = Flowable.intervalRange(1, 99, 0, 50, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val s = "运动能力评估中" + it.toString() + "%"
                mDataBinding.tvProgress.text = TextColorSizeHelper.getTextSpan(
                    this,
                    Color.parseColor("#51F9FD"),
                    s,
                    *arrayOf("$it%")
                )
            }
            .doOnComplete {
                // If the report is already ready when the counter ends, it opens here; otherwise
                // the observer's status-3 branch opens it later.
                if(mViewModel.reportBean.value?.status==3){
                    goReport()
                }
                mDataBinding.tvEnter.visibility = View.VISIBLE
                YoYo.with(Techniques.FadeInUp)
                    .duration(500)
                    .playOn(mDataBinding.tvEnter)
                // Set last, so the observer navigates only after the counter has finished.
                hasComplete = true
            }
            .subscribe()
        mDataBinding.lavAnimation.setAnimation(if ( CommonApp.instance.userInfoBean.userBasicDataDTO.sex == 1)"data_man.json"else "data.json")
        mDataBinding.lavAnimation.playAnimation()
    }

    /**
     * Needs reportBean to hold a value, so every caller first checks for status 3. finish()
     * removes this screen from the back stack.
     */
    private fun goReport() {
        val bundle = bundleOf()
        bundle.putParcelable("bean", mViewModel.reportBean.value!!)
        val assessId = powerTestEnterBean?.id ?: ""
        tagClick("btn_view_ability_evaluate_result",hashMapOf("assess_id" to assessId))
        tagExposureData(hashMapOf("assess_id" to (powerTestEnterBean?.id ?: "")))
        goActivity(PowerTestReportActivity::class.java, bundle)
        finish()
    }

    private var mScroller: LinearSmoothScroller? = null
    private var mAutoTask: Disposable? = null
    private var mProgressTask: Disposable? = null

    private var mAdapter = PowerTestEndProgressAdapter();
    val list = mutableListOf<String>()
    /**
     * Ticks 0, 1, 2… every 500 ms and appends list entries cyclically; with 3 entries, tick 4 adds
     * entry 1. list must not be empty, because the modulo would divide by zero; it is only started
     * after list is filled.
     */
    private fun startAuto() {
        mAutoTask = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mAdapter.addData(
                    list[it.toInt() % list.size]
                )
                mScroller!!.targetPosition = it.toInt()
                mDataBinding.recyclerView!!.layoutManager!!.startSmoothScroll(mScroller)
            }
    }

    private fun stopAuto() {
        mAutoTask?.dispose()
    }

    var hasComplete = false
    override fun createObserver() {
        mViewModel.reportBean.observe(this, Observer {
            // Fills list once, and only when the test had more than one step and the report
            // carries unit rates. Each entry reads "linkName......[meritRate]".
            if(powerTestEnterBean!!.step.size>1&&list.isEmpty()&&it.unitMeritRate.isNotEmpty()){
                it.unitMeritRate.forEach {
                    list.add(it.linkName+"......["+it.meritRate+"]")
                }
                JSON.toJSONString(
                    list
                ).logD()
                mAdapter!!.notifyDataSetChanged()
                startAuto()
            }
            when(it.status){
                
                2->{
                    // Report still being generated: poll again after a second
                    lifecycleScope.launch {
                        // Each status-2 response schedules one more request, and lifecycleScope
                        // cancels any pending delay when the activity is destroyed.
                        delay(1000)
                        mViewModel.getTestReportInfo(powerTestEnterBean!!.id)
                    }
                }
                3->{
                    // If the counter is still running, its completion handler will navigate
                    // instead.
                    if(!hasComplete)return@Observer
                    goReport()
                }
            }


        })
    }


    /**
     * Stopping both timers keeps their callbacks from touching views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopAuto()
        mProgressTask?.dispose()
    }

    override fun onBackPressed() {
        // With no report yet, or with any status other than 2 or 3, back simply closes the screen.
        // While the status is 2 the user stays here and sees a toast.
        if(mViewModel.reportBean.value==null){
            finish()
        }else{
            when(mViewModel.reportBean.value!!.status){
                3 -> {
                    goReport()
                }
                2->{
                    "报告生成中，请稍后...".toast()
                }
                else -> {
                    finish()
                }
            }

        }

    }


    override fun onClick(v: View) {
        when(v.id){
            mDataBinding.tvEnter.id -> {
                // tvEnter becomes visible only when the counter completes, so this check requires
                // both a finished counter and a ready report.
                if(mDataBinding.tvEnter.visibility == View.VISIBLE && mViewModel.reportBean.value?.status == 3){
                    goReport()
                }
            }
        }
    }

}

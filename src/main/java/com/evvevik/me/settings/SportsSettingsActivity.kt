/*
 * Lists the sports settings loaded by the view model and routes a tap on each row to its own
 * screen. onResume asks the view model for the list each time the screen returns. The LiveData
 * observer registered in createObserver filters that list and loads it into the adapter, and the
 * lazy mAdapter attaches the adapter to the RecyclerView on first use. Rows are told apart by
 * their type: the debug, permission and heart rate protection types open dedicated routes, and any
 * other type opens SportsOptionsActivity with the bean.
 */
package com.evvevik.me.settings

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.SportsSettingsBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.heartrate.mode.HeartRateSafetyMode
import com.evvevik.common.heartrate.mode.HeartRateSafetyModeResolver
import com.evvevik.me.R
import com.evvevik.me.databinding.MActivitySportsSettingsBinding
import com.evvevik.me.databinding.MActivitySportsSettingsItemBinding
import com.evvevik.me.viewmodel.SportsSettingsViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.goActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import androidx.core.os.bundleOf

class SportsSettingsActivity : VBActivity<MActivitySportsSettingsBinding,SportsSettingsViewModel>() {

    /**
     * Built lazily on first access from the observer; that first access both attaches MyAdapter to
     * the RecyclerView and installs the click handler.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(MyAdapter()).apply {
            vbConfig(onItemClick = { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                val bean=(data[position] as SportsSettingsBean)
                when(bean.type){
                    SPORTS_PERMISSIONS->{
                        val webBean = WebBean(AppConstant.URL_SPORT_PERMISSIONS,false)
                        RouterConstant.AWebViewActivity().go(mContext, webBean)

                    }
                    HEART_VOICE_RESOURCE_DEBUG ->{
                        RouterConstant.RouterHeartVoiceResourceDebugActivity().go(mContext)
                    }
                    RECORDED_COURSE_DETAIL_MOCK_DEBUG -> {
                        val productName = "mock-hr-control-course-674176141167173"
                        RouterConstant.RouterCourseDetailActivity().go(mContext, productName)
                    }
                    ALGORITHM_PARAMETER_DEBUG -> {
                        RouterConstant.RouterHeartAlgorithmParameterDebugActivity().go(mContext)
                    }
                    HEART_RATE_PROTECTION -> {
                        // The mode is checked again at tap time, so the row does nothing if the
                        // mode is no longer new protection.
                        if (HeartRateSafetyModeResolver.resolve() == HeartRateSafetyMode.NEW_PROTECTION) {
                            RouterConstant.HeartRateProtectionSettingsActivity().go(mContext)
                        }
                    }
                    else->{
                        // Passes the whole bean under SPORTS_BEAN, which SportsOptionsActivity
                        // reads back as its required "bean" extra.
                        mContext.goActivity(SportsOptionsActivity::class.java, bundleOf(SPORTS_BEAN to bean))
                    }
                }

                when(position){
                    0->{
                        tagClick("btn_setting_motion_matched_resistance")
                    }
                    1->{
                        tagClick("btn_setting_motion_null_data")
                    }
                }

            })
        }
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        super.toolBarTitle(getString(R.string.m_string_sportssettings_title), titleColor, isShowBottomLine, resLeft, listenerLeft)
        return true
    }

    override fun createObserver() {
        mViewModel.sportsSettingsBean.observe(this) {
            val isNewProtection = HeartRateSafetyModeResolver.resolve() ==
                HeartRateSafetyMode.NEW_PROTECTION
            // The heart rate protection entry is only shown in the new protection mode
            val visibleList = ArrayList<SportsSettingsBean>()
            // Example: outside the new mode, types [2, 5, 1001] become [2, 1001], and the
            // permissions row then makes the list [2, 1001, 99].
            it.forEach { item ->
                if (isNewProtection || item.type != HEART_RATE_PROTECTION) {
                    visibleList.add(item)
                }
            }
            // A fresh list is built on each emission, so the permissions row is added exactly once
            // per refresh and always comes last.
            visibleList.add(SportsSettingsBean("运动权限设置", SPORTS_PERMISSIONS))
            mAdapter.vbLoad(visibleList)
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list after returning from SportsOptionsActivity, where a
        // setting may have been changed.
        mViewModel.getSportsSettingsBean()
    }



    inner class MyAdapter: BaseQuickAdapter<SportsSettingsBean,BaseDataBindingHolder<MActivitySportsSettingsItemBinding>>(R.layout.m_activity_sports_settings_item) {
        override fun convert(holder: BaseDataBindingHolder<MActivitySportsSettingsItemBinding>, item: SportsSettingsBean) {
            holder.dataBinding.apply {
                // If the binding is null, the row is left unbound. executePendingBindings applies
                // the item right away, so a recycled row does not briefly show the previous item.
                this?.bean=item
                this?.executePendingBindings()
            }

        }
    }

    companion object {
        const val SPORTS_BEAN="bean"
        private const val SPORTS_PERMISSIONS = 99
        private const val HEART_VOICE_RESOURCE_DEBUG = 1001
        private const val RECORDED_COURSE_DETAIL_MOCK_DEBUG = 1002
        private const val ALGORITHM_PARAMETER_DEBUG = 1003
        private const val HEART_RATE_PROTECTION = 5
    }
}

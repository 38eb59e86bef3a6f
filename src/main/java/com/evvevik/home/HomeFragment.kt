/*
 * Home screen fragment that hands most binding and click work to two helper objects, reacts to a
 * shared flag and to Bluetooth connection changes, and shows an unsettled-report prompt once.
 * initData binds the view, starts both helpers and registers with EventBus, and onDestroy
 * unregisters. createObserver feeds the shared flag into the view model and bindings and installs
 * the device-status listener. Each resume refreshes the helpers, may schedule the settlement
 * prompt and posts a message-badge event.
 */
package com.evvevik.home

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.protocol.DeviceConstants
import com.evvevik.common.CommonApp
import com.evvevik.common.NewPersonOrGif
import com.evvevik.common.bean.MessageShowAndHideBean
import com.evvevik.common.bean.ShowSettlementTip
import com.evvevik.common.bean.ToastStatus
import com.evvevik.common.bean.TrainingFinishEvent
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.utils.toast
import com.evvevik.devicedatareport.DealNotSettlement
import com.evvevik.home.bean.LogBeanEvent
import com.evvevik.home.databinding.HFragmentHomenewBinding
import com.evvevik.home.viewmodel.HomeViewModel
import com.evvevik.home.viewmodel.MainViewModel
import com.v.base.VBFragment
import com.v.log.util.log
import com.v.log.util.logI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : VBFragment<HFragmentHomenewBinding, HomeViewModel>(),
    View.OnClickListener {
    /**
     * Lazy, so the helper is built on first use in initData rather than when the fragment is
     * constructed.
     */
    private val dataDispose by lazy { HomeNewFragment(this,mDataBinding,mViewModel,) }
    private val mainDataDispose by lazy {
        // ViewModelProvider(this) scopes MainViewModel to this fragment.
        val model= ViewModelProvider(this)[MainViewModel::class.java]
        MainDataDispose(this, mDataBinding, mViewModel,model,mContext)
    }

    val settlement: DealNotSettlement by lazy {
        DealNotSettlement(mContext)
    }

    // 是否还需显示未结算弹窗
    private  var isShowSettlement = true

    override fun initData() {
        mDataBinding.setV(this)
        dataDispose.initData()
        mainDataDispose.create()
        EventBus.getDefault().register(this)
    }

    override fun createObserver() {
        CommonApp.mCommonViewModel.isJyStatus.apply{
            // The view model is updated only for a non-null value, while the bindings are
            // refreshed on every change.
            observe(this@HomeFragment){ isJY->
                isJY?.let { mViewModel.setJStatus(it) }
                setIsJyStatus(isJY)
            }
        }


        // A single static listener is assigned, so any later assignment replaces it; events of
        // type "41" are ignored entirely.
        BluetoothManager.mDeviceStatusListener ={ it ->
            "设备连接状态：$it".log()
            if(it.type != "41") {
                if(it.isConnect){
                      // A null value also skips the connect handling, since only an explicit false
                      // passes.
                      if(CommonApp.mCommonViewModel.continueSportDialogShow.value == false) {
                          "没有继续训练弹窗则走正常的逻辑".logI()
                          BluetoothManagerUtils.connectSuccessDispose(it.type){
                              "${DeviceConstants.getDeviceName(it.type)}连接成功".toast(ToastStatus.SUCCESS)
                          }
                      }
                }else{
                    // On disconnect, IoT is closed only when the device's communication type is
                    // IoT.
                    if(BluetoothManagerUtils.isIotDevice(BluetoothManager.getConnectBean(it.type).communicationType)){
                        BluetoothManagerUtils.closeIot()
                    }
                }
            }
        }
    }


    /**
     * ASYNC delivery runs this off the posting thread, on a background thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: TrainingFinishEvent) {
        BluetoothManagerUtils.connectSuccessDispose(event.type,event.isDelay)
    }


    /**
     * The same flag goes to the root layout, three included layouts and the helper, so they stay
     * in step.
     */
    private fun setIsJyStatus(isJy: Boolean) {
        mDataBinding.setIsJy(isJy)
        mDataBinding.includeRanking.setIsJy(isJy)
        mDataBinding.includeTopic.setIsJy(isJy)
        mDataBinding.includeSetTarget.setIsJy(isJy)
        dataDispose.setIsJyStatus(isJy)
    }


    override fun onClick(v: View) {
        dataDispose.onClick(v)
    }


    override fun onFragmentPause() {
        super.onFragmentPause()
        EventBus.getDefault().post(LogBeanEvent(true))
        CommonApp.isNewPersonOrGifType
        val gif = NewPersonOrGif.Default

    }



    override fun onDestroyView() {
        // Both observers are keyed by HomeNewFragment's class name and removed before the view is
        // destroyed.
        LiveDataBus.removeObserver("CONNECT_LISTENER_KEY", HomeNewFragment::class.java.name)
        LiveDataBus.removeObserver("CONNECT_BEAN_KEY", HomeNewFragment::class.java.name)
        super.onDestroyView()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        dataDispose.onFragmentResume()
        mainDataDispose.onFragmentResume()
        CommonApp.isNewAddDevice = false
        //打开APP弹出
        if(isShowSettlement) {
            // The 1500 ms delay runs in mContext's lifecycle scope, so it is cancelled if that
            // owner is destroyed first.
            mContext.lifecycleScope.launch {
                delay(1500)
                // The second callback posts ShowSettlementTip(true); when the listener reports
                // true, free training starts with stBean and the dialog is closed.
                settlement.isShowReportNotSettlement(true,{},{
                    EventBus.getDefault().post(ShowSettlementTip(true))
                },{})
                    .setConnectAndStartListener { it, _, stBean ->
                        if (it) {
                            settlement.toFreeTrain(stBean)
                            settlement.closeDialog()
                        }
                    }
            }
            // Cleared at once, before the delayed job runs, so later resumes never schedule the
            // prompt again.
            isShowSettlement = false
        }
        CommonApp.mCommonViewModel.getMessageNum{
            // A null or non-numeric count counts as 0: "3" shows the badge, "abc" hides it.
            var num= it?.toIntOrNull() ?: 0
            if (num >0){
                EventBus.getDefault().post(MessageShowAndHideBean(true))

            }else{
                EventBus.getDefault().post(MessageShowAndHideBean(false))
            }
        }

    }

    override fun onDestroy() {
        // Registration happens in initData, so the check skips unregistering when that never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}

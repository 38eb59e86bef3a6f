/*
 * Shows a list of selectable device models for one device type and turns a tap into a setup flow.
 * initData reads DEVICE_TYPE and ACTIVITY_FROM from the launching intent, then asks
 * FatScaleViewModel for the list. createObserver pushes each emitted list into the lazily built
 * adapter. A tap on a row or on one of its child views goes through onItemClick, which needs
 * granted permissions and then Bluetooth switched on before it starts a guide screen or the
 * Flutter search with request code 420. Any child screen that returns makes this screen set the
 * finish result code for its own caller.
 */
package com.evvevik.device.healthviews

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import com.cc.control.BluetoothManager
import com.cc.control.vbToJson
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.ActivityConstant
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.openBluetooth
import com.evvevik.device.BaseDeviceActivity
import com.evvevik.device.R
import com.evvevik.device.adapter.SelectDeviceAdapter
import com.evvevik.device.bean.SelectDeviceRecordsBean
import com.evvevik.device.databinding.DActivitySelectDeviceBinding
import com.evvevik.device.viewmodel.FatScaleViewModel
import com.v.base.utils.goActivity
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear

/**
 * 选择设备界面
 *
 */
class SelectDeviceActivity :
	BaseDeviceActivity<DActivitySelectDeviceBinding, FatScaleViewModel>(),
	View.OnClickListener {
	/**
	 * Set from the intent in initData; onItemClick acts only on "100" and "41", so any other value
	 * makes a tap do nothing once the permission and Bluetooth checks pass.
	 */
	private var mDeviceType = "41" //默认体脂秤
	
	companion object {
		/**
		 * Bundle keys under which ScaleGuideActivity receives the selected model's id and
		 * protocol.
		 */
		const val D_SCALE_MODEL_ID = "modelId"
		const val D_SCALE_MODEL_PROTOCOL = "communicationProtocol"
	}

    /**
     * Passed on to the heart guide; when it equals "rateView", this screen closes itself right
     * after opening that guide.
     */
    private var activityFrom = "HeartEquipment" //以哪个页面出发的
	
	/**
	 * First accessed in createObserver's callback, so the divider and linear layout are attached
	 * to the RecyclerView only when the first list arrives; row clicks and child clicks share one
	 * handler.
	 */
	private val mAdapter: SelectDeviceAdapter by lazy {
		mDataBinding.recyclerView.vbDivider {
            setDivider(16)
			setStartVisible(true)
		}.vbLinear(SelectDeviceAdapter()).apply {
			/**设置RV item 的点击事件
			 */
			setOnItemClickListener { adapter, view, position ->
			    onItemClick(adapter,view,position)
			}
			
			/**设置子控件的点击事件
			 */
			setOnItemChildClickListener { adapter, view, position ->
                onItemClick(adapter,view,position)
			}
		}
	}

	override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The title and left action passed in are ignored: a fixed select-device title is always
        // shown, and the left button calls onBackPressed.
        super.toolBarTitle(getString(R.string.d_string_select_device_title), titleColor, isShowBottomLine,resLeft) { onBackPressed() }
        return true
    }

    //添加icon的点击
    override fun onClick(v: View) {
        // Only the title bar's right-hand container reacts, opening the device explanation page in
        // the web view; other views that reach this listener do nothing.
        if (v.id == mTitleBar.mDataBinding.llRight.id) {
          RouterConstant.AWebViewActivity().go(
            this,
            WebBean(
              AppConstant.URL_DEVICE_EXPLAIN, true
            )
          )
        }
    }


    /**
     * Neither gate retries: if requestPermissionByType returns false nothing else happens, and if
     * Bluetooth is closed only openBluetooth is called, so the user must tap again once the gate
     * clears.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        if (requestPermissionByType(mDeviceType)){
            if (BluetoothManager.isBluetoothClosed) {
                this.openBluetooth()
            } else {
                when(mDeviceType){
                    //心率设备
                    "100"->{
                        // Casts the row to SelectDeviceRecordsBean and hands the whole bean to
                        // HeartGuidActivity with bindStatus false.
                        val selectDevice = adapter.data[position] as SelectDeviceRecordsBean
                        this@SelectDeviceActivity.goActivity(HeartGuidActivity::class.java,
                            bundleOf(
                                "bindStatus" to false,
                                "ACTIVITY_FROM" to activityFrom,
                                "bean" to selectDevice
                            ),420
                        )
                        // Finishing right after goActivity takes this screen off the back stack,
                        // so leaving the guide goes back past it.
                        if (TextUtils.equals(activityFrom, "rateView")){
                            this@SelectDeviceActivity.finish()
                        }
                    }

                    "41"->{
                        val selectDevice = adapter.data[position] as SelectDeviceRecordsBean
                        // Models with electrodeType 2 go to the Flutter search as the bean's JSON;
                        // every other model opens the native ScaleGuideActivity with only its id
                        // and protocol.
                        if (selectDevice.electrodeType == 2) {
                            FlutterUtils.startBodyFatScaleSearch(this@SelectDeviceActivity, selectDevice.vbToJson())
                        } else {
                            this@SelectDeviceActivity.goActivity(ScaleGuideActivity::class.java,
                                bundleOf(
                                    D_SCALE_MODEL_ID to selectDevice.id,
                                    D_SCALE_MODEL_PROTOCOL to selectDevice.communicationProtocol
                                ),420
                            )
                        }
                    }

                }

            }

        }
    }
	
	/**请求权限
	 */
	private fun requestPermissionByType(type: String): Boolean {
		// Returns what requestLackPermission reports for the device permission set, and
		// onItemClick goes on only when that is true.
		return if (TextUtils.equals(type, "41")) {
			PermissionUtils.requestLackPermission(this, PermissionUtils.permissionsDevice)
		} else {
			PermissionUtils.requestLackPermission(this, PermissionUtils.permissionsDevice)
		}
	}
	
	override fun initData() {
		mDataBinding.v = this
		//接受传递过来的deviceType页面来源
		intent?.extras?.run {
			// Missing extras keep the defaults, so a plain launch lists "41" models with source
			// HeartEquipment.
			mDeviceType = getString("DEVICE_TYPE", "41") ?: "41"
			activityFrom = getString("ACTIVITY_FROM", "HeartEquipment") ?: "HeartEquipment"
		}
		// The result arrives through deviceSelectBean, which createObserver observes.
		mViewModel.getDeviceSelectList(mDeviceType)
	}
	
	override fun createObserver() {
		// setList replaces the whole list on each emission, so a repeated load shows the newest
		// result and adds nothing to the old one.
		mViewModel.deviceSelectBean.observe(this) { t ->
			mAdapter.setList(t)
		}
	}

    //接受上一个界面返回的事件
    //resultCode：在新页面跳转回当前页面结束掉时，返回值
    //再设置一层防止结束掉新界面，新界面重新回到当前界面重新刷新
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Set for every returning child whatever requestCode or resultCode it brings, so this
        // screen's caller gets ACTIVITY_RESULT_FINISH once any guide has come back.
        super.onActivityResult(requestCode, resultCode, data)
        //当从别的界面返回上一个界面当前界面结束了
        this.setResult(ActivityConstant.ACTIVITY_RESULT_FINISH)

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


}

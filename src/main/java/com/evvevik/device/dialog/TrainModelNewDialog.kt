/*
 * Shows a training-mode tab bar whose tabs depend on productId, lets the user view and store a
 * target for the distance, count or time tab, and reports start, set and return taps to onClick
 * with the selected tab index. updateProduct rebuilds the tabs, and its listener feeds dealSelect,
 * which swaps the mode image and fills tvSet through setCount, setDistance or setTime. Those read
 * MMKV keys that updateValue writes. mSelectIndex is shared by all of these and is the index
 * handed to onClick.
 */
package com.evvevik.device.dialog

import android.app.Activity
import android.os.Handler
import android.view.KeyEvent
import android.view.View

import com.google.android.material.tabs.TabLayout
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.device.R
import com.evvevik.device.databinding.DDialogTrainModelNewBinding
import com.evvevik.device.sportviews.TrainMode
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible

import androidx.fragment.app.FragmentActivity

class TrainModelNewDialog(val mContext:FragmentActivity,var productId: String,val onClick:((Int,String)-> Unit)?=null):VBDialog<DDialogTrainModelNewBinding>(mContext),
View.OnClickListener {
    private var mSelectIndex: Int=0
    /**
     * Forces the first updateProduct call to build the tabs even though productId already equals
     * the constructor value.
     */
    private var init = true
    private var tabListener: TabLayout.OnTabSelectedListener? = null
    override fun initData() {
        mDataBinding.v=this
        updateProduct(productId)
    }


    fun updateProduct(productId:String){
        // After the first build, a repeat call with the same product is ignored and the current
        // tab is kept.
        if (this.productId == productId&&!init){
            return
        }
        this.productId=productId
        init=false
        val tabs=when(productId){
            "1"->{
                listOf("自由练","定距练","定时练","智控练")
            }
            "2" -> listOf("自由练",  "定距练", "定时练","智控练","心率智控")
            "5" ->  listOf("自由练",  "定距练", "定时练","智控练")
            "6" ->  listOf("自由练",  "定距练", "定时练","智控练")
            "10" -> listOf("自由跳", "计数跳", "计时跳")
            "21","27" -> listOf("自由练",  "定距练", "定时练")
            else-> listOf("自由练")
        }
        mDataBinding.tabTrain.removeAllTabs()
        mSelectIndex=0
        tabs.forEach{
            mDataBinding.tabTrain.addTab(mDataBinding.tabTrain.newTab().setText(it),false)
        }
        // On the first build no listener is attached yet, so this selection runs no dealSelect; on
        // later builds the previous listener, removed only on the next line, handles it.
        mDataBinding.tabTrain.selectTab(mDataBinding.tabTrain.getTabAt(mSelectIndex))
        // Removing the old listener before adding the new one keeps a single listener, so each tab
        // change calls dealSelect once.
        tabListener?.let { mDataBinding.tabTrain.removeOnTabSelectedListener(it) }
        tabListener = object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                mSelectIndex=tab?.position?:0
                dealSelect(mSelectIndex)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        }
        mDataBinding.tabTrain.addOnTabSelectedListener(tabListener!!)
    }


    fun updateValue(value:Int){
        // Only the distance and time modes store a value, and product "10" stores its
        // distance-mode value as a count; any other tab ignores the call.
        if (mSelectIndex == TrainMode.FIXED_DISTANCE.mode){
            if (productId== "10"){
                "Train_Count".mmkvSet(value)
                setCount()
            }else {
                "Train_Distance".mmkvSet(value)
                setDistance()
            }
        }else if (mSelectIndex==TrainMode.TIMING.mode){
            "Train_Time".mmkvSet(value)
            setTime()
        }
    }

    private fun dealSelect(pos:Int){
        mDataBinding.clModeSet.vbGone()
        // Tab positions are compared with TrainMode mode values, so the tab lists above must keep
        // that order; clModeSet is hidden first and shown again only for the distance and time
        // modes.
        if (pos==TrainMode.FREE.mode){
            mDataBinding.ivMode.setImageResource(R.mipmap.d_bg_train_mode1)
        }else if (pos==TrainMode.FIXED_DISTANCE.mode){
            mDataBinding.ivMode.setImageResource(R.mipmap.d_bg_train_mode2)
           if (productId== "10") {
               setCount()
           }else {
               setDistance()
           }
            mDataBinding.clModeSet.vbVisible()
        }else if (pos==TrainMode.TIMING.mode){
            mDataBinding.ivMode.setImageResource(R.mipmap.d_bg_train_mode2)
            setTime()
            mDataBinding.clModeSet.vbVisible()
        }else if (pos==TrainMode.AUTO_CONTROL.mode){
            mDataBinding.ivMode.setImageResource(R.mipmap.d_bg_train_mode3)
        }else if (pos==TrainMode.HEART_CONTROL.mode){
            mDataBinding.ivMode.setImageResource(R.mipmap.d_bg_train_mode4)
        }

    }

    fun getCount():Int{
        return "Train_Count".mmkvGet(0)as Int
    }
    
    fun getDistance():Int{
        return "Train_Distance".mmkvGet(0)as Int
    }
    fun getTime():Int{
        return "Train_Time".mmkvGet(0)as Int
    }

    fun setCount(){
        val count= "Train_Count".mmkvGet(0)as Int
        mDataBinding.tvSet.text="$count"
        mDataBinding.tvDesc.text="点击设置(个)"
    }

    private fun setDistance(){
        val distance= "Train_Distance".mmkvGet(0)as Int
        // The stored value is divided by 1000 for display, so 2500 becomes " 2.50" with a leading
        // space, while 0 shows "0.00".
        mDataBinding.tvSet.text=if (distance==0) "0.00" else " ${String.format("%.2f",distance/1000.0)}"
        mDataBinding.tvDesc.text="点击设置(公里)"
    }

    private fun setTime(){
        val time= "Train_Time".mmkvGet(0)as Int
        mDataBinding.tvSet.text="${DateUtil.secondToHMS(time)}"
        mDataBinding.tvDesc.text="点击设置(时长)"
    }
    private val handler = Handler()
    /**
     * Start and set leave the dialog open, while return notifies the caller and dismisses 100 ms
     * later.
     */
    override fun onClick(v: View?) {
        when(v?.id){
               R.id.tvStart->onClick?.invoke(mSelectIndex,"START")
               R.id.tvSet->onClick?.invoke(mSelectIndex,"SET_VALUE")
               R.id.ivBack->{
                   onClick?.invoke(mSelectIndex,"RETURN")
                   handler.postDelayed({dismiss()},100)
               }
           }
    }
    override fun useAnimations(): Boolean {
        return false
    }
    /**
     * Back finishes the host activity and dismisses after the same 100 ms delay; true is returned
     * for every key, so all keys are consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            (mContext as Activity).finish()
            handler.postDelayed({dismiss()},100)
        }
        return true
    }
}

/*
 * Shows device categories as sections, each with a heading chosen by type and its own two-column
 * grid of device types. Each bind builds a fresh MainTypeAdapter for its section. Child taps go to
 * a single host listener along with the parent section and the child position.
 */
package com.evvevik.device.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.device.R
import com.evvevik.device.bean.MainAllTypeEquipmentBean
import com.evvevik.device.databinding.DItemMainAllTypeBinding

class MainAllTypeAdapter :
    BaseQuickAdapter<MainAllTypeEquipmentBean, BaseDataBindingHolder<DItemMainAllTypeBinding>>(R.layout.d_item_main_all_type) {




    override fun convert(
        holder: BaseDataBindingHolder<DItemMainAllTypeBinding>,
        item: MainAllTypeEquipmentBean
    ) {

        holder.dataBinding?.apply {
            // Type 3 gives the health heading and 99 the third-party heading; any other value,
            // including unknown ones, gives the sport heading.
            tvItemTypeName.text = when(item.type){
                MainAllTypeAdapter.HEALTH_EQUIPMENT_TYPE ->"健康设备"
                MainAllTypeAdapter.OTHER_EQUIPMENT_TYPE ->"第三方应用与服务"
                else ->"运动设备"
            }
            // A new child adapter on each bind means the grid never keeps items from a section
            // bound earlier to this holder.
            val  mAdapter = MainTypeAdapter()
            mAdapter.addData(item.records)
            rvItemTypeRecycler.adapter = mAdapter
            rvItemTypeRecycler.layoutManager =GridLayoutManager(context, 2)
            mAdapter.addChildClickViewIds(R.id.ll_item_main_type )
            // The listener field is read at click time, so a listener set after binding still
            // receives taps; while none is set, taps are ignored.
            mAdapter.setOnItemClickListener { adapter, view, position ->
                onChildItemClickListener?.onChildItemClickListener(adapter,view,item,position)
            }
        }
    }

    /**
     * Only one listener is kept, and each call to the setter replaces the previous one.
     */
    private  var onChildItemClickListener:OnChildItemClickListener?=null

    fun setOnChildItemClickListener(onChildItemClickListener:OnChildItemClickListener){
        this.onChildItemClickListener = onChildItemClickListener
    }

    companion object{
        /**
         * 健康设备
         */
        val HEALTH_EQUIPMENT_TYPE = 3
        /**
         * 第三方应用与服务
         */
        val OTHER_EQUIPMENT_TYPE = 99

    }

    interface  OnChildItemClickListener{
        fun onChildItemClickListener(adapter: BaseQuickAdapter<*,*>, view: View, item: MainAllTypeEquipmentBean,childPosition:Int)
    }

}

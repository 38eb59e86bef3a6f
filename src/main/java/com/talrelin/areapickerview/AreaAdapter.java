/*
 * Shows each AddressBean as a row whose textview holds the item's name, coloured by the item's
 * status flag.
 */
package com.talrelin.areapickerview;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public AreaAdapter(int layoutResId, List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddressBean item) {
        // isStatus() true picks the first color string and false picks the second. The row layout
        // must contain R.id.textview.
        helper.setText(R.id.textview, item.getName()).setTextColor(R.id.textview, Color.parseColor(item.isStatus()?"#65C15C":"#444444"));

    }
}

/*
 * Binds AddressBean rows exactly as AreaAdapter does: the name goes into the textview, and the
 * status flag picks its text color.
 */
package com.talrelin.areapickerview;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public CityAdapter(int layoutResId, List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddressBean item) {
        // Both color strings are fixed #RRGGBB literals that Color.parseColor accepts.
        helper.setText(R.id.textview, item.getName()).setTextColor(R.id.textview, Color.parseColor(item.isStatus()?"#65C15C":"#444444"));
    }
}

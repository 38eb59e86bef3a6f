/*
 * Binds AddressBean rows the same way as AreaAdapter and CityAdapter, putting each name in the
 * textview.
 */
package com.talrelin.areapickerview;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public ProvinceAdapter(int layoutResId, List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddressBean item) {
        // A true isStatus() selects the first color string and false selects the second, for each
        // bound row.
        helper.setText(R.id.textview, item.getName()).setTextColor(R.id.textview, Color.parseColor(item.isStatus()?"#65C15C":"#444444"));
    }
}

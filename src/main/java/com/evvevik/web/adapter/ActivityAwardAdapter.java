/*
 * Binds each award entry of an ActivityBindBean list into a w_item_activity_dialog_award row:
 * Glide loads the prize image, and the name and remark texts are set by view id.
 */
package com.evvevik.web.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.Utils;
import com.evvevik.web.R;
import com.evvevik.web.bean.ActivityBindBean;

import java.util.List;

public class ActivityAwardAdapter extends BaseQuickAdapter<ActivityBindBean.ActivityAwardsListBean, BaseViewHolder> {

    public ActivityAwardAdapter(List<ActivityBindBean.ActivityAwardsListBean> data) {
        super(R.layout.w_item_activity_dialog_award, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBindBean.ActivityAwardsListBean item) {
        Glide.with(getContext())
                .load(item.getPrizeImg())
                .apply(Utils.getGlideOptions(getContext()))
                .into((ImageView) helper.getView(R.id.equipment_item_iv));

        // Prize type 1 shows the bare name; any other type appends the count, e.g. name "Medal"
        // with count 3 gives "Medal x3".
        helper.setText(R.id.name_tv, item.getPrizeType() == 1 ? item.getPrizeName() : item.getPrizeName() + " x" + item.getCount())
                .setText(R.id.equipment_flag_tv, item.getRemark());

    }
}

/*
 * Shows a list of activity prizes, one row per prize, with the prize image, a name line and a
 * remark line, all taken from the bound prize item.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.ActivityBindBean;

public class ActivityAwardAdapter extends BaseQuickAdapter<ActivityBindBean.ActivityAwardsListBean, BaseViewHolder> {
    /**
     * The layout is fixed to the prize dialog row, so callers pass only the prize list.
     */
    public ActivityAwardAdapter(List<ActivityBindBean.ActivityAwardsListBean> data) {
        super(R.layout.item_activity_dialog_award, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityBindBean.ActivityAwardsListBean activityAwardsListBean) {
        Glide.with(baseViewHolder.itemView.getContext())
                .load(activityAwardsListBean.getPrizeImg())
                .apply(Utils.getGlideOptions(getContext()))
                .into((ImageView) baseViewHolder.getView(R.id.equipment_item_iv));
        // Prize type 1 shows the name alone. Any other type adds the count: a name "Towel" with
        // count 3 reads "Towel x3". The remark goes into the flag text.
        baseViewHolder.setText(R.id.name_tv,activityAwardsListBean.getPrizeType()==1?activityAwardsListBean.getPrizeName():activityAwardsListBean.getPrizeName()+" x"+activityAwardsListBean.getCount())
                .setText(R.id.equipment_flag_tv,activityAwardsListBean.getRemark());
    }
}

/*
 * Binds each award of an activity into a list row: it loads the prize image with the shared Glide
 * options and fills a name label and a remark label.
 */
package uni.UNIE7FC6F0.adapter.activity;

import android.widget.ImageView;

import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.ActivityBindBean;

/**
 * @ClassName: ActivityAwardAdapter
 * @PackageName: uni.UNIE7FC6F0.adapter.activity
 */
public class ActivityAwardAdapter extends BaseQuickAdapter<ActivityBindBean.ActivityAwardsListBean, BaseViewHolder> {

    public ActivityAwardAdapter(List<ActivityBindBean.ActivityAwardsListBean> data) {
        super(R.layout.item_activity_dialog_award, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityBindBean.ActivityAwardsListBean item) {
        Glide.with(holder.itemView.getContext()).load(item.getPrizeImg()).apply(Utils.getGlideOptions(getContext())).into((ImageView) holder.getView(R.id.equipment_item_iv));
        // Prize type 1 shows the bare name; any other type appends the count, so the name "Medal"
        // with count 3 reads "Medal x3".
        holder.setText(R.id.name_tv, item.getPrizeType() == 1 ? item.getPrizeName() : item.getPrizeName() + " x" + item.getCount())
                .setText(R.id.equipment_flag_tv, item.getRemark());
    }

}

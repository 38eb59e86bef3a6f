/*
 * Binds the awards from the training dialog data into the same row layout the activity award list
 * uses, loading each image with the shared Glide options and showing its name and description.
 */
package uni.UNIE7FC6F0.adapter.activity;

import android.widget.ImageView;

import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.web.bean.TrainDialogBean;

public class ActivityTrainAwardAdapter extends BaseQuickAdapter<TrainDialogBean.ActivityAwardsListBean, BaseViewHolder> {

    public ActivityTrainAwardAdapter(List<TrainDialogBean.ActivityAwardsListBean> data) {
        super(R.layout.item_activity_dialog_award, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, TrainDialogBean.ActivityAwardsListBean item) {
        Glide.with(holder.itemView.getContext()).load(item.getImage()).apply(Utils.getGlideOptions(getContext())).into((ImageView) holder.getView(R.id.equipment_item_iv));
        // Unlike the activity award list, no count is appended here; the name is shown as given.
        holder.setText(R.id.name_tv, item.getName())
                .setText(R.id.equipment_flag_tv, item.getDescription());
    }

}

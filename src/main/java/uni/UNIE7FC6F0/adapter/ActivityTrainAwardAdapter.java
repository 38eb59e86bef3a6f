/*
 * Shows the prizes of a training activity dialog, reusing the prize row layout with image, name
 * and description from the training dialog's prize item. No count is added to the name.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import com.evvevik.web.bean.TrainDialogBean;

public class ActivityTrainAwardAdapter extends BaseQuickAdapter<TrainDialogBean.ActivityAwardsListBean, BaseViewHolder> {
    public ActivityTrainAwardAdapter(List<TrainDialogBean.ActivityAwardsListBean> data) {
        super(R.layout.item_activity_dialog_award, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TrainDialogBean.ActivityAwardsListBean activityAwardsListBean) {
        Glide.with(baseViewHolder.itemView.getContext())
                .load(activityAwardsListBean.getImage())
                .apply(Utils.getGlideOptions(getContext()))
                .into((ImageView) baseViewHolder.getView(R.id.equipment_item_iv));
        baseViewHolder.setText(R.id.name_tv,activityAwardsListBean.getName())
                .setText(R.id.equipment_flag_tv,activityAwardsListBean.getDescription());
    }
}

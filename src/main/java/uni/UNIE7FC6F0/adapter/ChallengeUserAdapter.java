/*
 * Shows the activities a user has joined, one row per activity, with a main picture, a title and a
 * status label. The label's background and text color follow the online status.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.ActivityTrainBean;

public class ChallengeUserAdapter extends BaseQuickAdapter<ActivityTrainBean.Records, BaseViewHolder> {
    public ChallengeUserAdapter(List<ActivityTrainBean.Records> data) {
        super(R.layout.item_user_activity, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ActivityTrainBean.Records item) {
        TextView textView = (TextView) holder.getView(R.id.tv_plan_title);
        // Status 2 gets orange with white text, status 1 the signed style with blue text, and any
        // other value the default style with dark text. Each branch sets both properties, so
        // recycled rows never keep the previous row's style.
        if (item.getOnlineStatus() == 2){
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.shape18_orange_d9));
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
        }else if (item.getOnlineStatus() == 1){
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_plan_has_sign));
            textView.setTextColor(getContext().getResources().getColor(R.color.blue_51));
        }else{
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_plan_manage));
            textView.setTextColor(getContext().getResources().getColor(R.color.black_333));
        }
        // The label text comes from getStatusConvert, separately from the status code that picked
        // the colors.
        textView.setText(item.getStatusConvert());
        holder.setText(R.id.tv_duration,item.getTitle());
        Glide.with(getContext()).load(item.getMainFigure()).into((ImageView) holder.getView(R.id.iv_plan_bg));
    }
}

package uni.UNIE7FC6F0.adapter.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.EventsBean;

/**
 * Event cards of the events screen, in the form of the participated list's cards beside them
 * (ChallengeUserAdapter): cover, title and a status label styled by online status.
 */
public class EventsAdapter extends BaseQuickAdapter<EventsBean.RecordsDTO, BaseViewHolder> {
    public EventsAdapter(List<EventsBean.RecordsDTO> data) {
        super(R.layout.item_user_activity, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EventsBean.RecordsDTO item) {
        TextView textView = holder.getView(R.id.tv_plan_title);
        // Online status 2 is orange with white text, 1 the signed style with blue text, any other
        // value the plain style with dark text.
        if (item.getOnlineStatus() == 2) {
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.shape18_orange_d9));
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
        } else if (item.getOnlineStatus() == 1) {
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_plan_has_sign));
            textView.setTextColor(getContext().getResources().getColor(R.color.blue_51));
        } else {
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_plan_manage));
            textView.setTextColor(getContext().getResources().getColor(R.color.black_333));
        }
        textView.setText(item.getStatusConvert());
        holder.setText(R.id.tv_duration, item.getTitle());
        Glide.with(getContext()).load(item.getMainFigure()).into((ImageView) holder.getView(R.id.iv_plan_bg));
    }
}

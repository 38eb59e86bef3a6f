/*
 * Renders a strip of days in which each row shows a date and a weekday label, both styled by
 * whether that day is selected.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.DateBean;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class DayAdapter extends BaseQuickAdapter<DateBean, BaseViewHolder> {

    public DayAdapter(int layoutResId, @Nullable List<DateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DateBean item) {
        TextView textView = helper.findView(R.id.item_day_tv);
        textView.setText(item.getDate());
        // A selected day gets the round blue background with white text, any other day the white
        // rounded shape with dark text. Both branches set a value, so recycled rows carry no stale
        // styling.
        textView.setBackgroundResource(item.isCheck() ? R.drawable.shape_oval_blue_51 : R.drawable.shape5_white);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), item.isCheck() ? R.color.white : R.color.black_4c));

        TextView weekTv = helper.findView(R.id.item_week_tv);
        weekTv.setTextColor(ContextCompat.getColor(textView.getContext(), item.isCheck() ? R.color.blue_51 : R.color.gray_d8));

        // Position 0 is always labelled "今天" instead of its weekday, so the list has to begin with
        // the current day for that label to hold.
        weekTv.setText(helper.getAdapterPosition() == 0 ? "今天" : item.getWeek());

    }
}

/*
 * Draws a row of day cells, each showing a date and a weekday. The checked day is highlighted with
 * a blue oval and white text; other days use a white shape and dark text.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.DateBean;

import java.util.List;

import uni.UNIE7FC6F0.R;

public class DayAdapter extends BaseQuickAdapter<DateBean, BaseViewHolder> {

    public DayAdapter(int layoutResId, List<DateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DateBean item) {
        TextView tv = helper.findView(R.id.item_day_tv);
        tv.setText(item.getDate());

        tv.setBackgroundResource(item.isCheck() ? R.drawable.base_shape_oval_blue_16 : R.drawable.shape5_white);
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), item.isCheck() ? R.color.white : R.color.black_4c));

        TextView weekTV = helper.findView(R.id.item_week_tv);
        // The weekday text turns blue for the checked day and light grey otherwise, following the
        // same flag as the date cell.
        weekTV.setTextColor(ContextCompat.getColor(tv.getContext(), item.isCheck() ? R.color.blue_16 : R.color.gray_d8));
        // The first position is always labelled today instead of its weekday, so the list must
        // start at the current date.
        weekTV.setText(helper.getAdapterPosition() == 0 ? "今天" : item.getWeek());
    }
}

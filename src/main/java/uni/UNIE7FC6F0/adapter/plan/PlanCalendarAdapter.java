/*
 * Binds one day cell of a horizontal plan calendar. It parses the item's server date to show
 * either "今日" or the weekday, plus the day number. A dot marks days with training. Each cell is
 * one seventh of the screen wide. Text colour and background first follow whether the day is a
 * training day, and then selection overrides them.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.view.FontTextView;

import java.util.Date;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.PlanCalendarBean;

public class PlanCalendarAdapter extends BaseQuickAdapter<PlanCalendarBean, BaseViewHolder> {
    public PlanCalendarAdapter(List<PlanCalendarBean> data) {
        super(R.layout.item_calendar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanCalendarBean item) {
        LinearLayout ll_item_day = helper.getView(R.id.ll_item_day);
        RelativeLayout rl_day = helper.getView(R.id.rl_day);
        TextView tv_week = helper.getView(R.id.tv_week);
        FontTextView tv_day = helper.getView(R.id.tv_day);
        View view_point = helper.getView(R.id.view_point);

        // The server date string is parsed on each of the three uses, and it is compared against
        // the current time at bind time to pick the today label.
        if (DateUtil.isThisTime(DateUtil.parseServerTime(item.getDate()), new Date())) {
            tv_week.setText("今日");
        } else {
            tv_week.setText(DateUtil.getWeekOfDate(DateUtil.parseServerTime(item.getDate())));
        }
        tv_day.setText(DateUtil.getTimeDay(DateUtil.parseServerTime(item.getDate())));
        view_point.setVisibility(item.getIsTraining() == 1 ? View.VISIBLE : View.GONE);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_item_day.getLayoutParams();// 需要用到父布局的LayoutParams
        // Integer division makes seven cells span the screen, for example a 1080 px screen gives
        // 154 px cells (1078 px in total). The cell's parent must be a LinearLayout for this cast.
        lp.width = DisplayUtil.getScreenWidth(getContext()) / 7;
        ll_item_day.setLayoutParams(lp);
        // Sets the base text colours: training days get one colour and other days a lighter one.
        // Both branches assign, so a recycled cell never keeps an old colour.
        if (item.getIsTrainingDay() == 1) {
            tv_week.setTextColor(Color.parseColor("#4C5362"));
            tv_day.setTextColor(Color.parseColor("#4C5362"));
        } else {
            tv_week.setTextColor(Color.parseColor("#CCCCCC"));
            tv_day.setTextColor(Color.parseColor("#CCCCCC"));
        }
        // Runs after the training-day colours so that a selected cell overrides them.
        if (item.isSelected()) {
            tv_week.setTextColor(Color.parseColor("#17D2E3"));
            tv_day.setTextColor(Color.parseColor("#ffffff"));
        }
        rl_day.setBackground(getContext().getResources().getDrawable(item.isSelected() ? R.drawable.shape_plan_day_select : R.drawable.shape_plan_day_unselect));
        // The dot takes the opposite shape from the day background, so it stays visible on both
        // selected and unselected cells.
        view_point.setBackground(getContext().getResources().getDrawable(item.isSelected() ? R.drawable.shape_plan_day_unselect : R.drawable.shape_plan_day_select));
    }
}

/*
 * Binds a horizontal week calendar for a plan. Each cell is one seventh of the screen wide and
 * shows a weekday label (or "今日" for today), the day number, and a dot for days with training.
 * Cell text is dark for training days and grey otherwise. The selected style overrides those
 * colors and swaps the day and dot backgrounds.
 */
package uni.UNIE7FC6F0.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.DisplayUtil;
import cn.lorlerel.view.FontTextView;

import java.util.Date;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.PlanCalendarBean;

public class PlanCalendarAdapter extends BaseQuickAdapter<PlanCalendarBean, BaseViewHolder> {

    /**
     * Captured once when the adapter is built. If the list stays on screen past midnight, "today"
     * still refers to the earlier date.
     */
    private Date todayDate;

    public PlanCalendarAdapter(List<PlanCalendarBean> data) {
        super(R.layout.item_calendar, data);
        todayDate = new Date();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PlanCalendarBean planCalendarBean) {
        LinearLayout ll_item_day  = holder.getView(R.id.ll_item_day);
        RelativeLayout rl_day = holder.getView(R.id.rl_day);
        TextView tv_week = holder.getView(R.id.tv_week);
        FontTextView tv_day = holder.getView(R.id.tv_day);
        View view_point = holder.getView(R.id.view_point);
        //今天
        if (DateUtil.isThisTime(DateUtil.parseServerTime(planCalendarBean.getDate()), todayDate)) {
            // The row's server date is parsed three times in this method, once for each DateUtil
            // call.
            tv_week.setText("今日");
        } else {
            tv_week.setText(DateUtil.getWeekOfDate(DateUtil.parseServerTime(planCalendarBean.getDate())));
        }
        tv_day.setText(DateUtil.getTimeDay(DateUtil.parseServerTime(planCalendarBean.getDate())));
        // The dot appears only when isTraining is 1.
        view_point.setVisibility(planCalendarBean.getIsTraining()==1?View.VISIBLE:View.GONE);
        //设置宽度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_item_day.getLayoutParams();
        // Integer division of the screen width. For example, 1080 px gives 154 px per cell, so
        // seven cells fill about one screen width.
        layoutParams.width = DisplayUtil.getScreenWidth(getContext())/7;
        ll_item_day.setLayoutParams(layoutParams);
        if (planCalendarBean.getIsTrainingDay() == 1){ //可选天数
            tv_week.setTextColor(Color.parseColor("#4C5362"));
            tv_day.setTextColor(Color.parseColor("#4C5362"));
        }else {
            tv_week.setTextColor(Color.parseColor("#CCCCCC"));
            tv_day.setTextColor(Color.parseColor("#CCCCCC"));
        }

        //选中样式
        if (planCalendarBean.isSelected()) {
            // This runs after the training-day colors, so a selected cell always shows blue week
            // text and white day text, whatever its training-day state.
            tv_week.setTextColor(Color.parseColor("#51B7DC"));
            tv_day.setTextColor(Color.parseColor("#ffffff"));
        }
        rl_day.setBackground(getContext().getResources().getDrawable(planCalendarBean.isSelected()?R.drawable.shape_plan_day_select:R.drawable.shape_plan_day_unselect));
        // The dot takes the opposite drawable from the day background, so it stays visible against
        // a selected cell.
        view_point.setBackground(getContext().getResources().getDrawable(planCalendarBean.isSelected()?R.drawable.shape_plan_day_unselect:R.drawable.shape_plan_day_select));

    }
}

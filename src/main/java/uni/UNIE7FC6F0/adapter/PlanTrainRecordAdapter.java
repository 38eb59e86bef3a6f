/*
 * Binds a timeline of plan training records. Dashed connectors join consecutive rows, and each row
 * shows the date range, total minutes, kcal, distance in kilometres, and an in-progress or ended
 * status with matching colors.
 */
package uni.UNIE7FC6F0.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.PlanConsumptionBean;
import uni.UNIE7FC6F0.utils.NumberUtils;

public class PlanTrainRecordAdapter extends BaseQuickAdapter<PlanConsumptionBean.Records, BaseViewHolder> {

    public PlanTrainRecordAdapter(List<PlanConsumptionBean.Records> data) {
        super(R.layout.item_trained_plan_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PlanConsumptionBean.Records planRecordBean) {
        // The top connector is hidden on the first row and the bottom one on the last row, so the
        // timeline line stops at both ends. getItemPosition runs twice, once per connector.
        holder.setVisible(R.id.view_dash_top, getItemPosition(planRecordBean) != 0)
                .setVisible(R.id.view_dash_bottom, getItemPosition(planRecordBean) < getData().size() - 1);
        // 时间
        int s = Integer.parseInt(planRecordBean.getTime()) % 60;
        // Seconds are rounded half up into minutes. "150" gives s = 30 and m = 2 + 1 = 3, while
        // "149" gives s = 29 and m = 2. A non-numeric time throws NumberFormatException.
        int m = Integer.parseInt(planRecordBean.getTime()) / 60 + (s >= 30 ? 1 : 0);
        // Converts meters to kilometres, rounded to 2 places by NumberUtils.getFloatWithRound. For
        // example, "1500" becomes 1.5.
        float km = NumberUtils.getFloatWithRound(Float.parseFloat(planRecordBean.getDistance())/1000, 2);
        holder.setText(R.id.tv_train_date, planRecordBean.getStratTime()+"-"+planRecordBean.getEndTime())
                .setText(R.id.tv_all_sport_time, String.valueOf(m))
                .setText(R.id.tv_cal, planRecordBean.getKcal())
                .setText(R.id.tv_distance, String.valueOf(km));

        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        View view_point = holder.getView(R.id.view_point);
        // Only status 1 counts as in progress; every other value is shown as ended.
        if (planRecordBean.getStatus() == 1){ //进行中
            tv_status.setText("进行中");
            tv_status.setTextColor(getContext().getResources().getColor(R.color.green_start));
            view_point.setBackground(getContext().getResources().getDrawable(R.drawable.shape_circle_trained_list_start));
        }else {
            tv_status.setText("已结束");
            tv_status.setTextColor(getContext().getResources().getColor(R.color.gray_999));
            view_point.setBackground(getContext().getResources().getDrawable(R.drawable.shape_circle_trained_list_end));
        }
    }
}

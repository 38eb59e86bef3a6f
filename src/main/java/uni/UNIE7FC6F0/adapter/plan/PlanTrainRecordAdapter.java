/*
 * Binds one entry in a timeline of training sessions. It shows the start–end time, minutes,
 * calories and distance in kilometres, and draws connector lines that stop at the first and last
 * rows. A status value of 1 shows the session as running; any other value shows it as ended, with
 * matching colours and dot.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.view.View;
import android.widget.TextView;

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
    protected void convert(BaseViewHolder helper, PlanConsumptionBean.Records item) {
        // Hides the top dash on the first row and the bottom dash on the last row, so the line
        // joins only neighbouring entries.
        helper.setVisible(R.id.view_dash_top, getItemPosition(item) != 0)
                .setVisible(R.id.view_dash_bottom, getItemPosition(item) < getData().size() - 1);

        // The time is a string of seconds rounded to the nearest minute, for example "150" → 2 min
        // with 30 s left over → 3. A non-numeric string makes parseInt throw
        // NumberFormatException.
        int allSportTime = Integer.parseInt(item.getTime()) / 60;
        int seconds = Integer.parseInt(item.getTime()) % 60;
        if (seconds >= 30) {
            allSportTime++;
        }
        // The distance string is in metres and is divided down to kilometres before rounding to
        // two places, for example "1234" → 1.234 → about 1.23.
        float dis = Float.parseFloat(item.getDistance()) / 1000;
        dis = NumberUtils.getFloatWithRound(dis, 2);//保留两位小数
        helper.setText(R.id.tv_train_date, item.getStratTime() + "-" + item.getEndTime())
                .setText(R.id.tv_all_sport_time, String.valueOf(allSportTime))
                .setText(R.id.tv_cal, item.getKcal())
                .setText(R.id.tv_distance, String.valueOf(dis));

        TextView tv_status = helper.getView(R.id.tv_status);
        View view_point = helper.getView(R.id.view_point);
        // The status and the dot are set in both branches, so a recycled row never keeps the
        // previous state.
        if (item.getStatus() == 1) {
            tv_status.setText("进行中");
            tv_status.setTextColor(getContext().getResources().getColor(R.color.green_start));
            view_point.setBackground(getContext().getResources().getDrawable(R.drawable.shape_circle_trained_list_start));
        } else {
            tv_status.setText("已结束");
            tv_status.setTextColor(getContext().getResources().getColor(R.color.gray_999));
            view_point.setBackground(getContext().getResources().getDrawable(R.drawable.shape_circle_trained_list_end));
        }
    }
}

/*
 * Renders a sectioned workout history: header rows show a section title, and item rows show one
 * workout's date, time, title, duration, a distance or count figure, and either calories or
 * average heart rate. The isRateInfo flag, fixed at construction, makes workouts that have a rate
 * show heart rate instead of calories and hide the distance figure.
 */
package uni.UNIE7FC6F0.adapter.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.Utils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.DrillSectionBean;

public class MovementAdapter extends BaseSectionQuickAdapter<DrillSectionBean, BaseViewHolder> {

    /**
     * Stays false with the two-argument constructor, so calories are shown then.
     */
    private boolean isRateInfo;

    public MovementAdapter(int layoutResId, List<DrillSectionBean> data, boolean isRateInfo) {
        super(layoutResId, R.layout.item_child_dril, data);
        this.isRateInfo = isRateInfo;
    }

    public MovementAdapter(int layoutResId, List<DrillSectionBean> data) {
        super(layoutResId, R.layout.item_child_dril, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrillSectionBean item) {
        // Take time is in seconds; 3725 splits into 1 h, 2 min and 5 s and shows as "01:02:05",
        // and hours past 99 print with more digits.
        int hours = item.getItems().getTakeTime() / 3600;
        int minute = (item.getItems().getTakeTime() - 3600 * hours) / 60;
        int seconds = item.getItems().getTakeTime() % 60;
        String time = (hours < 10 ? "0" + hours : hours) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (seconds < 10 ? "0" + seconds : seconds);

        ImageView distanceIv = (ImageView) holder.findView(R.id.distance_iv);
        TextView distanceTv = (TextView) holder.findView(R.id.distance_tv);
        // Id 9 hides the figure and consume views; the chained setGone calls below reset
        // visibility on every bind, so recycled rows recover.
        if (item.getItems().getEquipmentId().equals("9")) {
            distanceIv.setVisibility(View.GONE);
            distanceTv.setVisibility(View.GONE);
            holder.setGone(R.id.consume_tv, true)
                    .setGone(R.id.iv_free, true);
        } else if (item.getItems().getEquipmentId().equals("10") || item.getItems().getEquipmentId().equals("21") || item.getItems().getEquipmentId().equals("27")) {
            distanceIv.setImageResource(R.mipmap.icon_quantity);
            distanceTv.setText(String.valueOf(item.getItems().getNum()));
        } else {
            distanceIv.setImageResource(R.mipmap.icon_record_map);
            distanceTv.setText(Utils.getStringM2KM((int) item.getItems().getDistance(), 2));
        }

        // When isRateInfo is set and isRate is 1, the consume label shows the average rate plus
        // "bpm", the heart-rate icon replaces the fire icon and the distance is hidden; otherwise
        // kcal is parsed as a float and rounded, so a non-numeric kcal throws
        // NumberFormatException.
        holder.setText(R.id.date_tv, DateUtil.getMonth(item.getItems().getCreateTime()))
                .setText(R.id.minute_tv, DateUtil.getHourTime(item.getItems().getCreateTime()))
                .setText(R.id.title_tv, item.getItems().getTitle())
                .setText(R.id.drill_time_tv, time)
                .setText(R.id.consume_tv, isRateInfo && item.getItems().getIsRate() == 1 ? item.getItems().getAvgRateStr() + "bpm" : "" + Utils.FloatRound(Float.parseFloat(item.getItems().getKcal())))
                .setGone(R.id.distance_iv, item.getItems().getEquipmentId().equals("9") || (isRateInfo && item.getItems().getIsRate() == 1))
                .setGone(R.id.distance_tv, item.getItems().getEquipmentId().equals("9") || (isRateInfo && item.getItems().getIsRate() == 1))
                .setGone(R.id.consume_tv, item.getItems().getEquipmentId().equals("9"))
                .setGone(R.id.iv_free, item.getItems().getEquipmentId().equals("9"))
                .setImageResource(R.id.iv_free, isRateInfo && item.getItems().getIsRate() == 1 ? R.mipmap.icon_heart_rate_black : R.mipmap.icon_fire)
        ;
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, DrillSectionBean item) {
        // The divider is hidden only for the header at adapter position 0, so the first section
        // has no line above it.
        helper.setText(R.id.title_tv, item.getTitle())
                .setGone(R.id.lin_line, helper.getAbsoluteAdapterPosition() == 0);
    }

}

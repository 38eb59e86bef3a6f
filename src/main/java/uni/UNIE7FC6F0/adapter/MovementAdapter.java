/*
 * Binds a sectioned training-record list. Header rows show a title, with the divider hidden on the
 * very first row. Item rows show date, clock time, title, an hh:mm:ss duration, a distance or
 * count column, and a kcal or heart-rate column. The equipment id picks the distance icon and
 * value. The isRateInfo flag switches qualifying rows from kcal to average heart rate.
 */
package uni.UNIE7FC6F0.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.DrillSectionBean;

public class MovementAdapter extends BaseSectionQuickAdapter<DrillSectionBean, BaseViewHolder> {
    private boolean isRateInfo; //true 时按 getIsRate()==1 显示心率数据
    public MovementAdapter(int layoutResId, @Nullable List<DrillSectionBean> data, boolean isRateInfo) {
        // The first layout is used for section headers and item_child_dril for record rows.
        super(layoutResId, R.layout.item_child_dril, data);
        this.isRateInfo = isRateInfo;
    }

    /**
     * isRateInfo keeps its default of false here, so every row shows rounded kcal with the fire
     * icon.
     */
    public MovementAdapter(int layoutResId, @Nullable List<DrillSectionBean> data) {
        super(layoutResId, R.layout.item_child_dril, data);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, DrillSectionBean item) {
        // The divider is hidden only for the header at absolute position 0, so no line appears
        // above the first section.
        helper.setText(R.id.title_tv, item.getTitle())
                .setGone(R.id.lin_line, helper.getAbsoluteAdapterPosition()==0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DrillSectionBean item) {
        // Example: takeTime 3725 gives h = 1, m = (3725 - 3600)/60 = 2 and s = 5, so the text is
        // "01:02:05". Hours of 100 or more print with three digits.
        int h = item.getItems().getTakeTime() / 3600; //小时
        int m = (item.getItems().getTakeTime() - h * 3600) / 60; //分钟
        int s = item.getItems().getTakeTime() % 60; //秒
        String time = (h < 10 ? "0" + h : h) + ":" + (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s);
        ImageView mImage = helper.findView(R.id.distance_iv);
        TextView mDistanceTv = helper.findView(R.id.distance_tv);
        // Equipment "9" hides consume_tv, iv_free and the distance views; the chain below keeps
        // them hidden for "9" and shows them again for other rows.
        if (item.getItems().getEquipmentId().equals("9")) {
            mImage.setVisibility(View.GONE);
            mDistanceTv.setVisibility(View.GONE);
            helper.setGone(R.id.consume_tv, true)
                    .setGone(R.id.iv_free, true);
        } else if (item.getItems().getEquipmentId().equals("10") || item.getItems().getEquipmentId().equals("21")) {
            mImage.setImageResource(R.mipmap.icon_quantity);
            mDistanceTv.setText(String.valueOf(item.getItems().getNum())); //计数
        } else {
            mImage.setImageResource(R.mipmap.icon_record_map);
            mDistanceTv.setText(Utils.floatToString(item.getItems().getDistance(), 1000));
        }
        // This chain runs after the branch above, so its setGone calls decide the final
        // visibility. In heart-rate mode the distance views are hidden and iv_free shows a heart
        // icon. Otherwise kcal is parsed as a float and rounded by Utils.FloatRound; a non-numeric
        // kcal string makes Float.parseFloat throw NumberFormatException.
        helper.setText(R.id.date_tv, DateUtil.getMonth(item.getItems().getCreateTime()))
                .setText(R.id.minute_tv, DateUtil.getHourTime(item.getItems().getCreateTime()))
                .setText(R.id.title_tv, item.getItems().getTitle())
                .setText(R.id.drill_time_tv, time)
                .setText(R.id.consume_tv, isRateInfo && item.getItems().getIsRate() == 1 ? item.getItems().getAvgRateStr() + "bpm" : "" + Utils.FloatRound(Float.parseFloat(item.getItems().getKcal())))
                .setGone(R.id.distance_iv, item.getItems().getEquipmentId().equals("9") || (isRateInfo && item.getItems().getIsRate() == 1))
                .setGone(R.id.distance_tv, item.getItems().getEquipmentId().equals("9") || (isRateInfo && item.getItems().getIsRate() == 1))
                .setGone(R.id.consume_tv, item.getItems().getEquipmentId().equals("9"))
                .setGone(R.id.iv_free, item.getItems().getEquipmentId().equals("9"))
                .setImageResource(R.id.iv_free, isRateInfo && item.getItems().getIsRate() == 1 ? R.mipmap.icon_heart_rate_black : R.mipmap.icon_fire);
    }
}

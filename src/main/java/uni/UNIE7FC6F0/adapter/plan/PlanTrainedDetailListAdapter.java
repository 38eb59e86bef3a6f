/*
 * Binds a sectioned list of workout records. Section headers show only a title. Each record shows
 * its creation date and time, a title, duration as HH:MM:SS and calories, plus one metric chosen
 * by equipment id: none, a repetition count, or a formatted distance.
 */
package uni.UNIE7FC6F0.adapter.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.device.bean.DrillSectionBean;

import java.util.List;

import uni.UNIE7FC6F0.R;

/**
 * 运动记录
 */
public class PlanTrainedDetailListAdapter extends BaseSectionQuickAdapter<DrillSectionBean, BaseViewHolder> {

    public PlanTrainedDetailListAdapter(List<DrillSectionBean> list) {
        super(R.layout.d_item_movement_data,R.layout.item_plan_detail, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrillSectionBean item) {
        // Splits getTakeTime() seconds and pads each part to two digits, for example 3725 → 1 h, 2
        // min, 5 s → "01:02:05". Hours of 100 or more print as they are, with no padding.
        int hours = item.getItems().getTakeTime() /3600;
        int minute = (item.getItems().getTakeTime() - hours*3600) / 60;
        int seconds = item.getItems().getTakeTime() % 60;
        String time = (hours < 10 ? "0" + hours : hours + "") + ":"
                + (minute < 10 ? "0" + minute : minute + "") + ":"
                + (seconds < 10 ? "0" + seconds : seconds + "");


        ImageView distanceIv = helper.findView(R.id.distance_iv);
        TextView distanceTv = helper.findView(R.id.distance_tv);
        // Makes every optional view visible first, because a recycled row may still hold the
        // hidden state from an id-"9" record.
        distanceIv.setVisibility(View.VISIBLE);
        distanceTv.setVisibility(View.VISIBLE);
        helper.setGone(R.id.consume_tv,false);
        helper.setGone(R.id.iv_free,false);

        // equals is called on getEquipmentId(), so that id must be non-null here. Id "9" hides the
        // metric and also the calorie text and the free icon.
        if(item.getItems().getEquipmentId().equals("9")){ //力量
            distanceIv.setVisibility(View.GONE);
            distanceTv.setVisibility(View.GONE);
            helper.setGone(R.id.consume_tv,true);
            helper.setGone(R.id.iv_free,true);
        }else if(item.getItems().getEquipmentId().equals("10") || item.getItems().getEquipmentId().equals("21")){ //次数
            distanceIv.setImageResource(R.mipmap.d_icon_quantity);
            // Casting the count to int drops any fraction, for example 12.7 → "12".
            distanceTv.setText((int)item.getItems().getNum()+"");

        }else {
            distanceIv.setImageResource(R.mipmap.d_icon_record_map);
            distanceTv.setText(CommonContextUtilsKt.formatDistance(item.getItems().getDistance()));
        }

        helper
                .setText(R.id.date_tv, DateUtil.getMonth(item.getItems().getCreateTime()))
                .setText(R.id.minute_tv, DateUtil.getHourTime(item.getItems().getCreateTime()))
                .setText(R.id.title_tv, item.getItems().getTitle())
                .setText(R.id.drill_time_tv,time)
                .setText(R.id.consume_tv,item.getItems().getKcal())
        ;
    }

    /**
     * Headers show only the section title.
     */
    @Override
    protected void convertHeader(BaseViewHolder helper, DrillSectionBean item) {
          helper.setText(R.id.title_tv, item.getTitle());
    }
}

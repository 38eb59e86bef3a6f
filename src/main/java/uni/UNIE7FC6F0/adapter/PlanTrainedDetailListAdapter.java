/*
 * Binds a sectioned list of training records inside a finished plan. Header rows show a title.
 * Item rows show date, clock time, title, an hh:mm:ss duration, raw kcal, and a distance or count
 * column chosen by equipment id. Every bind first makes all optional views visible, then hides
 * them for equipment "9".
 */
package uni.UNIE7FC6F0.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.DrillSectionBean;

public class PlanTrainedDetailListAdapter extends BaseSectionQuickAdapter<DrillSectionBean, BaseViewHolder>  {


    public PlanTrainedDetailListAdapter(List<DrillSectionBean> data) {
        // The first layout is used for section headers and the second for record rows.
        super(R.layout.item_movement_data,R.layout.item_plan_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrillSectionBean item) {
        // Example: takeTime 7261 gives h = 2, m = (7261 - 7200)/60 = 1 and s = 1, so the text is
        // "02:01:01".
        int h = item.getItems().getTakeTime() / 3600; //小时
        int m = (item.getItems().getTakeTime() - h * 3600) / 60; //分钟
        int s = item.getItems().getTakeTime() % 60; //秒
        String time = (h < 10 ? "0" + h : h) + ":" + (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s);
        ImageView mImage = helper.findView(R.id.distance_iv);
        TextView mDistanceTv = helper.findView(R.id.distance_tv);
        // Reset to visible first so that a holder recycled from a "9" row shows its distance and
        // kcal views again. The "9" branch below hides them afterwards.
        mImage.setVisibility(View.VISIBLE);
        mDistanceTv.setVisibility(View.VISIBLE);
        helper.setGone(R.id.consume_tv, false)
                .setGone(R.id.iv_free, false);
        if (item.getItems().getEquipmentId().equals("9")) {
            mImage.setVisibility(View.GONE);
            mDistanceTv.setVisibility(View.GONE);
            helper.setGone(R.id.consume_tv, true)
                    .setGone(R.id.iv_free, true);
        } else if (item.getItems().getEquipmentId().equals("10") || item.getItems().getEquipmentId().equals("21")) {
            mImage.setImageResource(R.mipmap.icon_quantity);
            mDistanceTv.setText(String.valueOf(item.getItems().getNum()));
        } else {
            mImage.setImageResource(R.mipmap.icon_record_map);
            mDistanceTv.setText(Utils.floatToString(item.getItems().getDistance(), 1000));
        }
        helper.setText(R.id.date_tv, DateUtil.getMonth(item.getItems().getCreateTime()))
                .setText(R.id.minute_tv, DateUtil.getHourTime(item.getItems().getCreateTime()))
                .setText(R.id.title_tv, item.getItems().getTitle())
                .setText(R.id.drill_time_tv, time)
                .setText(R.id.consume_tv, item.getItems().getKcal());

    }

    @Override
    protected void convertHeader(BaseViewHolder helper, DrillSectionBean item) {
        // Headers set only the title; their other views keep whatever the layout defines.
        helper.setText(R.id.title_tv,item.getTitle());
    }

}

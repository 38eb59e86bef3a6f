/*
 * Renders a flat list of workout records with date, time, title, duration, calories and a distance
 * or count figure. Unlike the sectioned adapter, each branch sets visibility explicitly and
 * restores the layout's original distance icon, because a recycled row may still carry an earlier
 * item's changes.
 */
package uni.UNIE7FC6F0.adapter.device;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.DrillListBean;

/**
 * @ClassName: MovementChildAdapter
 * @PackageName: uni.UNIE7FC6F0.adapter.device
 */
public class MovementChildAdapter extends BaseQuickAdapter<DrillListBean.Items, BaseViewHolder> {

    public MovementChildAdapter(int layoutResId, List<DrillListBean.Items> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrillListBean.Items item) {
        int hours = item.getTakeTime() / 3600;
        int minute = (item.getTakeTime() - 3600 * hours) / 60;
        int seconds = item.getTakeTime() % 60;
        String time = (hours < 10 ? "0" + hours : hours) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (seconds < 10 ? "0" + seconds : seconds);

        ImageView distanceIv = (ImageView) helper.findView(R.id.distance_iv);
        TextView distanceTv = (TextView) helper.findView(R.id.distance_tv);
        // On the first bind of a view, the icon from the layout is saved in a tag keyed by the
        // view id, so it can be restored after setImageResource has swapped in the quantity icon.
        if (distanceIv.getTag(R.id.distance_iv) == null) {
            distanceIv.setTag(R.id.distance_iv, new Drawable[]{distanceIv.getDrawable()});
        }
        // Only id 10 shows a count here; ids 21 and 27 fall through to distance, unlike the
        // sectioned list.
        if (item.getEquipmentId().equals("9")) {
            distanceIv.setVisibility(View.GONE);
            distanceTv.setVisibility(View.GONE);
        } else if (item.getEquipmentId().equals("10")) {
            distanceIv.setVisibility(View.VISIBLE);
            distanceTv.setVisibility(View.VISIBLE);
            distanceIv.setImageResource(R.mipmap.icon_quantity);
            distanceTv.setText(String.valueOf(item.getNum()));
        } else {
            distanceIv.setVisibility(View.VISIBLE);
            distanceTv.setVisibility(View.VISIBLE);
            distanceIv.setImageDrawable(((Drawable[]) distanceIv.getTag(R.id.distance_iv))[0]);
            distanceTv.setText(Utils.getStringM2KM((int) item.getDistance(), 2));
        }

        // Calories are shown as the raw kcal string, without the float rounding used in the
        // sectioned list.
        helper.setText(R.id.date_tv, DateUtil.getMonth(item.getCreateTime()))
                .setText(R.id.minute_tv, DateUtil.getHourTime(item.getCreateTime()))
                .setText(R.id.title_tv, item.getTitle())
                .setText(R.id.drill_time_tv, time)
                .setText(R.id.consume_tv, item.getKcal());
    }

}

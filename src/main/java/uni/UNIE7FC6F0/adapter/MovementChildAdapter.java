/*
 * Binds flat training-record rows with date, clock time, title, an hh:mm:ss duration, raw kcal
 * text, and a distance column. The equipment id decides what that column shows. Equipment "9"
 * hides the column, "10" shows a count with a quantity icon, and anything else shows a distance
 * with the layout's original icon. That original icon is cached on the ImageView so recycled rows
 * can restore it.
 */
package uni.UNIE7FC6F0.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.DrillListBean;

public class MovementChildAdapter extends BaseQuickAdapter<DrillListBean.Items, BaseViewHolder> {
    public MovementChildAdapter(int layoutResId, @Nullable List<DrillListBean.Items> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DrillListBean.Items item) {
        // Example: takeTime 59 gives h = 0, m = 0 and s = 59, so the text is "00:00:59".
        int h = item.getTakeTime() / 3600; //小时
        int m = (item.getTakeTime() - h * 3600) / 60; //分钟
        int s = item.getTakeTime() % 60; //秒
        String time = (h < 10 ? "0" + h : h) + ":" + (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s);

        ImageView mImage = helper.findView(R.id.distance_iv);
        TextView mDistanceTv = helper.findView(R.id.distance_tv);
        // On a view's first bind, the drawable from the layout is stored in the view's tag, keyed
        // by R.id.distance_iv. Without it, a recycled row that once showed icon_quantity could not
        // get its original icon back in the default branch.
        if (mImage.getTag(R.id.distance_iv) == null) {
            mImage.setTag(R.id.distance_iv, new Drawable[]{mImage.getDrawable()});
        }
        if (item.getEquipmentId().equals("9")) {
            mImage.setVisibility(View.GONE);
            mDistanceTv.setVisibility(View.GONE);
        } else if (item.getEquipmentId().equals("10")) {
            // Visibility is set explicitly in each branch because a recycled holder may have been
            // hidden by an earlier "9" row.
            mImage.setVisibility(View.VISIBLE);
            mDistanceTv.setVisibility(View.VISIBLE);
            mImage.setImageResource(R.mipmap.icon_quantity);
            mDistanceTv.setText(String.valueOf(item.getNum()));
        } else {
            mImage.setVisibility(View.VISIBLE);
            mDistanceTv.setVisibility(View.VISIBLE);
            mImage.setImageDrawable(((Drawable[]) mImage.getTag(R.id.distance_iv))[0]);
            mDistanceTv.setText(Utils.floatToString(item.getDistance(), 1000));
        }
        helper.setText(R.id.date_tv, DateUtil.getMonth(item.getCreateTime()))
                .setText(R.id.minute_tv, DateUtil.getHourTime(item.getCreateTime()))
                .setText(R.id.title_tv, item.getTitle())
                .setText(R.id.drill_time_tv, time)
                .setText(R.id.consume_tv, item.getKcal());
    }
}

/*
 * Renders one course detail per row. Each row gets a Glide cover image, a device icon tinted
 * #333333 by equipment id, the course name, the last training time and an HTML-styled summary. The
 * adapter keeps no state beyond the list the caller supplies.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.Utils;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;

public class SpinningTurnAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {

    public SpinningTurnAdapter(int layoutResId, ArrayList<CourseDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseDetailBean item) {
        Glide.with(getContext()).load(item.getCover()).apply(Utils.getGlideOptions(getContext())).into((ImageView) holder.getView(R.id.burn_rv_iv));
        ImageView typeImg = (ImageView) holder.getView(R.id.type_iv);
        CommonContextUtilsKt.setDeviceIcon(typeImg,item.getEquipmentId(),"#333333");
        holder.setText(R.id.title_tv, item.getName());
        TextView time_tv = (TextView)holder.findView(R.id.time_tv);
        // Without a last training time, the view becomes INVISIBLE rather than GONE, so it still
        // reserves its space. Both branches set visibility, so a recycled row never keeps the
        // previous item's state.
        if (!TextUtils.isEmpty(item.getLastTrainTime())) {
            time_tv.setText(item.getLastTrainTime());
            time_tv.setVisibility(View.VISIBLE);
        } else {
            time_tv.setVisibility(View.INVISIBLE);
        }
        TextView tv_content = holder.findView(R.id.tv_content);
        // The kcal value is cast to int, which truncates it, so 123.9 shows as 123. The grade
        // description and course time go in unescaped between font tags, and Html.fromHtml parses
        // the whole string as markup.
        tv_content.setText(Html.fromHtml("<font color='#333333'>" + item.getGradeDesc() + "</font> · <font color='#333333'>" +
                item.getCourseTime() + "</font>分钟 · <font color='#333333'>" + ((int) item.getKcal()) + " </font>千卡"));

    }
}

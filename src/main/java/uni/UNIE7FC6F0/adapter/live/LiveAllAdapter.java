/*
 * Binds live-course rows for a list that uses BaseQuickAdapter with the item_live_all layout. Each
 * bound CourseDetailBean fills the title, coach name, time, a summary of grade, minutes and kcal,
 * a status button, a device icon, the cover image and a free tag. Rows are recycled, so every bind
 * sets the time text size and the views that each handled status uses again. The status button is
 * registered as a child click view, which passes its taps to the host's child-click listener.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class LiveAllAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {
    public LiveAllAdapter() {
        super(R.layout.item_live_all, new ArrayList<>());
        // Registers the status pill so that taps on it go to the adapter's child-click listener
        // and not to the item-click listener.
        addChildClickViewIds(R.id.item_status);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseDetailBean data) {
        // The status code picks the button style in the switch below and also decides whether the
        // status icon is shown.
        int status = data.getCourseStatus();
        holder.setText(R.id.course_title_tv, data.getName())
                .setText(R.id.course_type_tv, data.getCoachName())
                .setText(R.id.time_tv, TextUtils.isEmpty(data.getLiveTime()) ? data.getTime() : data.getLiveTime());

        //消耗卡路里
        if (data.getKcal() != 0) {
            // The kcal value is cast to int, which drops the fraction: 123.7 shows as "123千卡". A
            // kcal of exactly 0 takes the else branch, which leaves the kcal segment out.
            holder.setText(R.id.course_consume_tv, data.getGradeDesc() + " | " + data.getCourseTime() + "分钟" + " | " + (int) data.getKcal() + "千卡");
        } else {
            holder.setText(R.id.course_consume_tv, data.getGradeDesc() + " | " + data.getCourseTime() + "分钟");
        }
        TextView itemStatusTv = holder.findView(R.id.item_status_tv);
        LinearLayout statusLayout = holder.findView(R.id.item_status);
        ImageView ivStatusIcon = holder.findView(R.id.item_status_iv);
        TextView timeTv = holder.findView(R.id.time_tv);
        if (timeTv!=null){
            String trim = timeTv.getText().toString().trim();
            // Saves the view's original text size in pixels the first time this view is bound, so
            // a recycled row can restore it after an earlier bind enlarged it.
            if (timeTv.getTag(R.id.time_tv) == null) {
                timeTv.setTag(R.id.time_tv, timeTv.getTextSize());
            }
            // The text is measured after trimming. "19:30" has 5 characters and keeps the original
            // size, while "03-12 19:30" has 11 characters and switches to 22dp.
            if (trim.length()>6){
                timeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);
            } else {
                // getTextSize returned pixels, so the saved value is restored with COMPLEX_UNIT_PX
                // and not as dp.
                timeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) timeTv.getTag(R.id.time_tv));
            }
        }

        ivStatusIcon.setVisibility(status == 40 ? View.VISIBLE : View.GONE);
        switch (status) {
            // For status 30, isMake()==0 gives the "立即预约" label on a blue fill with white text.
            // Any other value gives "已预约" on a white stroked shape with cyan text.
            case 30:
                itemStatusTv.setText(data.isMake() == 0 ? "立即预约" : "已预约");
                statusLayout.setBackgroundResource(data.isMake() == 0
                        ? R.drawable.base_shape32_blue_16
                        : R.drawable.shape25_white_stroke17);
                itemStatusTv.setTextColor(data.isMake() == 0
                        ? Color.WHITE
                        : 0xFF17D2E3);
                break;
            case 40:
            case 35:
                // Type 3 shows "比赛中" and every other type shows "直播中". Statuses 35 and 40 share
                // this orange style.
                itemStatusTv.setText(data.getType()==3?"比赛中":"直播中");
                itemStatusTv.setTextColor(0xFFFFFFFF);
                statusLayout.setBackgroundResource(R.drawable.shape18_orange_d9);
                break;
            case 50:
            case 60:
                itemStatusTv.setText("开始上课");
                itemStatusTv.setTextColor(0xFF17D2E3);
                statusLayout.setBackgroundResource(R.drawable.base_shape25_white_stroke16);
                break;
            default:
                // Other status codes change none of the three status views, so the row keeps
                // whatever those views already hold.
                break;
        }
        // Sets the device-type icon from the equipment id, with the given colour string passed to
        // the helper.
        CommonContextUtilsKt.setDeviceIcon((ImageView) holder.findView(R.id.type_iv),data.getEquipmentId(),"#363A44");
        Glide.with(getContext())
                .load(data.getCover())
                .apply(Utils.getGlideOptions(getContext()))
                .into((ImageView) holder.findView(R.id.today_rv_iv));
        // isFree()==0 hides the free tag, and any other value shows it.
        holder.setGone(R.id.tvFree,data.isFree() == 0);
    }

}

/*
 * Binds one course to a list row: it loads the tag, cover and type images with Glide, fills the
 * title, grade, course time and calorie texts, and styles the live-time label according to whether
 * a live time is present.
 */
package uni.UNIE7FC6F0.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.CourseDetailBean;

public class SpinningTurnAdapter extends
        BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {

    public SpinningTurnAdapter(int layoutResId, ArrayList<CourseDetailBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        // The tag icon loads with the adapter's own context, while the cover and type icon below
        // use the row view's context; only the cover gets the shared options from
        // Utils.getGlideOptions.
        Glide.with(getContext()).load(item.getTagIcon()).into((ImageView) helper.findView(R.id.iv_tag));
        Glide.with(helper.itemView.getContext())
                .load(item.getCover())
                .apply(Utils.getGlideOptions(helper.itemView.getContext())).into((ImageView) helper.getView(R.id.burn_rv_iv));
        Glide.with(helper.itemView.getContext())
                .load(item.getIcon()).into((ImageView) helper.getView(R.id.type_iv));
        // Course time and kcal are joined with an empty string so that they are passed as text and
        // not as a resource id.
        helper.setText(R.id.title_tv, item.getName()).setText(R.id.type_tv, item.getGradeDesc()).setText(R.id.type_time_tv, item.getCourseTime() + "").setText(R.id.consume_tv, item.getKcal() + "");
        TextView time_tv = (TextView) helper.findView(R.id.time_tv);
        // A null or empty live time becomes an empty label in dark grey (0xFF333333); any other
        // value is shown in lighter grey (0xFF999999).
        time_tv.setText(TextUtils.isEmpty(item.getLiveTime()) ? "" : item.getLiveTime());
        time_tv.setTextColor(TextUtils.isEmpty(item.getLiveTime()) ? 0xFF333333 : 0xFF999999);
        // Set visible on every bind, so a recycled row never keeps a hidden time section.
        helper.getView(R.id.item_time_ll).setVisibility(View.VISIBLE);
    }


}

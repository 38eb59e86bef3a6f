/*
 * Shows past courses, one row per course, with the cover, tag, title, a summary line and the free
 * tag. The summary gains an equipment prefix and icon when the equipment type is 2, and leaves out
 * calories when they are 0. A caller-set flag switches every row's background between a
 * highlighted and a normal shape.
 */
package uni.UNIE7FC6F0.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.CourseDetailBean;

public class CourseHistoryAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {

    /**
     * Read during binding only, so a change shows on rows bound after the setter runs. Rows
     * already on screen need a rebind.
     */
    private boolean showGradient;

    public CourseHistoryAdapter(int layoutResId, ArrayList<CourseDetailBean> data) {
        super(layoutResId, data);
    }

    /**
     * Does not notify the adapter. The caller must refresh the list for visible rows to change.
     */
    public void setShowGradient(boolean show) {
        this.showGradient = show;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseDetailBean courseDetailBean) {
        Glide.with(getContext()).load(courseDetailBean.getTagIcon()).into((ImageView) baseViewHolder.findView(R.id.iv_tag));
        Glide.with(baseViewHolder.itemView.getContext()).load(courseDetailBean.getCover()).apply(Utils.getGlideOptions(baseViewHolder.itemView.getContext())).into((ImageView) baseViewHolder.getView(R.id.history_item_iv));
        ImageView imageView = baseViewHolder.getView(R.id.iv_type);
        String left = "";
        // Equipment type 2 adds a prefix such as "Bike · " and shows the type icon. Other types
        // hide the icon and leave the prefix empty.
        if (courseDetailBean.getEquipmentType() == 2) {
            left = courseDetailBean.getEquipmentName() + " · ";
            imageView.setVisibility(View.VISIBLE);
            Glide.with(baseViewHolder.itemView.getContext()).load(courseDetailBean.getIcon()).apply(Utils.getGlideOptions(baseViewHolder.itemView.getContext())).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.title_tv, courseDetailBean.getName());
        // A value of 0 for calories drops that segment: "Bike · Beginner · 20分钟 · 150千卡" versus
        // "Beginner · 20分钟".
        if (courseDetailBean.getKcal() != 0){
            baseViewHolder.setText(R.id.content_tv, left + courseDetailBean.getGradeDesc() + " · " + courseDetailBean.getCourseTime() + "分钟 · " + courseDetailBean.getKcal() + "千卡");

        }else {
            baseViewHolder.setText(R.id.content_tv, left + courseDetailBean.getGradeDesc() + " · " + courseDetailBean.getCourseTime() + "分钟");
        }
        baseViewHolder.getView(R.id.history_item_gradient).setBackgroundResource(showGradient ? R.drawable.shape5_merit : R.drawable.shape5_normal);
        // The free tag is hidden when isFree() returns 0.
        baseViewHolder.setGone(R.id.tvFree,courseDetailBean.isFree() == 0 );
    }
}

/*
 * Binds course tag entries to list rows. Each row is a single checkbox whose tick comes from the
 * tag's check flag and whose label is the tag's name.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.QueryCourseBean;

public class CourseTypeAdapter extends BaseQuickAdapter<QueryCourseBean.TagBean.TagListBean, BaseViewHolder> {
    public CourseTypeAdapter(int layoutResId, @Nullable List<QueryCourseBean.TagBean.TagListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QueryCourseBean.TagBean.TagListBean item) {
        // The tick is set from the item on every bind, so a recycled row never keeps the previous
        // tag's checked state.
        CheckBox checkBox = helper.findView(R.id.type_cb);
        checkBox.setChecked(item.isCheck());
        checkBox.setText(item.getName());
    }
}

/*
 * Binds equipment entries to list rows. Each row is one checkbox showing the item's check flag and
 * name.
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

public class EquipmentAdapterType extends BaseQuickAdapter<QueryCourseBean.EquipmentBean, BaseViewHolder> {
    public EquipmentAdapterType(int layoutResId, @Nullable List<QueryCourseBean.EquipmentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QueryCourseBean.EquipmentBean item) {
        // Reads the same type_cb id that CourseTypeAdapter uses, so the row layout must contain a
        // CheckBox with that id.
        CheckBox checkBox = helper.findView(R.id.type_cb);
        checkBox.setChecked(item.isCheck());
        checkBox.setText(item.getName());
    }
}

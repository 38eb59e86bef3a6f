/*
 * Renders course filter tags as checkboxes labelled with the tag name and checked from the tag's
 * own flag. It works like the equipment name list but over CourseFilterBean.TagBean.
 */
package uni.UNIE7FC6F0.adapter.device;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.CourseFilterBean;

public class EquipmentAdapterType extends BaseQuickAdapter<CourseFilterBean.TagBean, BaseViewHolder> {

    public EquipmentAdapterType(int layoutResId, List<CourseFilterBean.TagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseFilterBean.TagBean item) {
        CheckBox checkBox = helper.findView(R.id.type_cb);
        // The check is reapplied on each bind so a recycled checkbox never keeps the previous
        // tag's state.
        checkBox.setChecked(item.isCheck());
        checkBox.setText(item.getName());
    }
}

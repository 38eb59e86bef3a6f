/*
 * Renders equipment name entries as checkboxes, taking each box's checked state and label from the
 * bound bean.
 */
package uni.UNIE7FC6F0.adapter.device;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.EquipmentNameBean;

public class EquipNameAdapter extends BaseQuickAdapter<EquipmentNameBean, BaseViewHolder> {

    public EquipNameAdapter(int layoutResId, List<EquipmentNameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentNameBean item) {
        CheckBox checkBox = helper.findView(R.id.type_cb);
        // Setting the check from the bean on every bind stops a recycled row from showing another
        // item's state.
        checkBox.setChecked(item.isCheck());
        checkBox.setText(item.getTypeName());
    }
}

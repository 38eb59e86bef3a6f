/*
 * Binds equipment found by a search to rows showing name, sub-type name, an image loaded with
 * Glide, a marker shown only when isLanvoria is 1, and a bind/unbind button.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.BluetoothBean;

public class SearchEquipmentAdapter extends BaseQuickAdapter<BluetoothBean.EquipmentInfo, BaseViewHolder> {
    public SearchEquipmentAdapter(int layoutResId, @Nullable List<BluetoothBean.EquipmentInfo> data) {
        super(layoutResId, data);
        // Registering the button routes its taps to the adapter's child-click listener instead of
        // the row click.
        addChildClickViewIds(R.id.bind_equipment_tv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BluetoothBean.EquipmentInfo item) {
        // Any isBinding value above 0 labels the button "解绑"; zero or negative shows "绑定".
        helper.setText(R.id.equipment_name_tv, item.getEquipName())
                .setText(R.id.bind_equipment_tv, item.getIsBinding() > 0 ? "解绑" : "绑定")
                .setVisible(R.id.merit_tv, item.getIsLanvoria() == 1)
                .setText(R.id.equipment_flag_tv, item.getTwoTypeName());
        ImageView mImage = helper.getView(R.id.equipment_item_iv);
        Glide.with(getContext()).load(item.getImage()).into(mImage);
    }
}

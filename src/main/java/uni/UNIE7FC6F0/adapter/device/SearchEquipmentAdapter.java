/*
 * Lists equipment found by a search, each row showing name, type, image and a bind or unbind
 * action; taps on that action reach the host through the adapter's child click listener.
 */
package uni.UNIE7FC6F0.adapter.device;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.BluetoothBean;

/**
 * @ClassName: SearchEquipmentAdapter
 * @PackageName: uni.UNIE7FC6F0.adapter.device
 */
public class SearchEquipmentAdapter extends BaseQuickAdapter<BluetoothBean.EquipmentInfo, BaseViewHolder> {

    public SearchEquipmentAdapter(int layoutResId, List<BluetoothBean.EquipmentInfo> data) {
        super(layoutResId, data);
        // Registering connect_status_tv sends taps on it to the child click listener rather than
        // the row click.
        addChildClickViewIds(R.id.connect_status_tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothBean.EquipmentInfo item) {
        // The equipment name set first on connect_status_tv is overwritten at once by 解绑 when
        // isBinding is above 0, or by 绑定 otherwise.
        helper.setText(R.id.connect_status_tv, item.getEquipName())
                .setText(R.id.connect_status_tv, item.getIsBinding() > 0 ? "解绑" : "绑定")
                .setText((R.id.name_tv), item.getEquipName())
                .setVisible(R.id.merit_tv, item.getIsLanvoria() == 1)
                .setText(R.id.equipment_flag_tv, getContext().getString(R.string.device_name, item.getTwoTypeName()));
        ImageView iconIv = (ImageView) helper.getView(R.id.equipment_item_iv);
        Glide.with(getContext()).load(item.getImage()).into(iconIv);
    }
}

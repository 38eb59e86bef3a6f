/*
 * Lists the user's equipment records and marks each row as connected or not, using ClientManager's
 * current state for the record's code. The row also shows the name, the second-level type name and
 * image, and a badge that depends on a flag.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.view.equipment.ClientManager;

public class UserEquipmentAdapter extends BaseQuickAdapter<UserEquipmentBean.Records, BaseViewHolder> {

    public UserEquipmentAdapter(int layoutResId, List<UserEquipmentBean.Records> data) {
        super(layoutResId, data);
        // Taps on ll_connect reach the adapter's child-click listener and not its item-click
        // listener, which lets the screen start a connection for that row.
        addChildClickViewIds(R.id.ll_connect);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserEquipmentBean.Records item) {
        // The state is read only at bind time, so a row shows a new connection state only after it
        // is rebound.
        boolean connectStatus = ClientManager.getInstance().isConnectStatus(item.getCode());
        ImageView connect_status_iv = helper.getView(R.id.connect_status_iv);
        TextView connect_status_tv = helper.getView(R.id.connect_status_tv);
        ImageView equipment_item_iv = helper.getView(R.id.equipment_item_iv);
        connect_status_iv.setBackgroundResource(connectStatus ? R.drawable.icon_bluetooth_on : R.drawable.icon_bluetooth_off);
        // The labels read "connected" and "not connected", with blue and red text colours matching
        // the Bluetooth on and off icons.
        connect_status_tv.setText(connectStatus ? "已连接" : "未连接");
        connect_status_tv.setTextColor(ContextCompat.getColor(connect_status_tv.getContext(),
                connectStatus ? R.color.blue_51 : R.color.red_ff53));

        helper.setText(R.id.name_tv, item.getName())
                .setText(R.id.equipment_flag_tv, item.getTwoLevelTypeName())
                .setVisible(R.id.merit_tv, item.getIsLanvoria() == 1);
        Glide.with(getContext()).load(item.getTwoLevelImage()).into(equipment_item_iv);
    }
}

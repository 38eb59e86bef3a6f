/*
 * Lists the user's bound equipment, each row showing a name, a type label, an image and a connect
 * button whose text, background and text colour follow the connection state read from
 * ClientManager. Unbind and connect taps reach the host through child click listeners.
 */
package uni.UNIE7FC6F0.adapter.device;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;

/**
 * @ClassName: UserEquipmentAdapter
 * @PackageName: uni.UNIE7FC6F0.adapter.device
 */
public class UserEquipmentAdapter extends BaseQuickAdapter<UserEquipmentBean.Records, BaseViewHolder> {

    public UserEquipmentAdapter(int layoutResId, List<UserEquipmentBean.Records> data) {
        super(layoutResId, data);

        addChildClickViewIds(R.id.tv_unbind, R.id.connect_status_tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserEquipmentBean.Records item) {
        // The state is read only when a row binds, so the button changes only after the row is
        // rebound, for example by notifyItemChanged.
        boolean connectStatus = ClientManager.getInstance().isConnectStatus(item.getCode());
        TextView connectStatusTv = (TextView) helper.getView(R.id.connect_status_tv);
        ImageView iconIv = (ImageView) helper.getView(R.id.equipment_item_iv);
        connectStatusTv.setText(connectStatus ? "断开连接" : "连接");
        // A connected row gets the red outline drawable with red text; a disconnected row gets the
        // blue fill with white text.
        connectStatusTv.setBackground(ContextCompat.getDrawable(getContext(), connectStatus ? R.drawable.shape25_stroke_ff53 : R.drawable.shape25_blue_51));
        connectStatusTv.setTextColor(ContextCompat.getColor(connectStatusTv.getContext(), connectStatus ? R.color.red_ff53 : R.color.white));
        // The Bluetooth alias is shown when non-empty; a null or empty alias falls back to the
        // device name.
        helper.setText((R.id.name_tv), TextUtils.isEmpty(item.getBluetoothAlias()) ? item.getName() : item.getBluetoothAlias())
                .setText(R.id.equipment_flag_tv, getContext().getString(R.string.device_name, item.getTwoLevelTypeName()))
                .setVisible(R.id.merit_tv, item.getIsLanvoria() == 1);

        Glide.with(getContext()).load(item.getTwoLevelImage()).into(iconIv);
    }
}

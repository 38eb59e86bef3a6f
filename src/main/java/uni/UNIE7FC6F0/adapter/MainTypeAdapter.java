/*
 * Binds equipment-type records to list rows. Each row shows the type name, a large icon loaded
 * with Glide, and a status button. The button's label, text color and background depend on the
 * record's type count and on whether its id is "3".
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.MainEquipmentBean;

public class MainTypeAdapter extends BaseQuickAdapter<MainEquipmentBean.Records, BaseViewHolder> {

    public MainTypeAdapter(int layoutResId, @Nullable List<MainEquipmentBean.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MainEquipmentBean.Records record) {
        ImageView typeIv = helper.getView(R.id.type_iv);
        TextView statusTv = helper.getView(R.id.status_tv);
        TextView typeTv = helper.getView(R.id.type_tv);
        typeTv.setText(record.getTypeName());

        statusTv.setText(record.getTypeNum() == 0 ? "添加设备" : "查看设备");
        // Id "3" always gets the white-on-blue style, even with a zero count. Other ids get the
        // blue-outline style only when their count is 0.
        statusTv.setTextColor(ContextCompat.getColor(statusTv.getContext(), record.getTypeNum() == 0 && !record.getId().equals("3") ? R.color.blue_51 : R.color.white));
        statusTv.setBackground(ContextCompat.getDrawable(statusTv.getContext(), record.getTypeNum() == 0 && !record.getId().equals("3") ? R.drawable.shape25_white_stroke51 : R.drawable.shape25_blue_51));
        Glide.with(typeIv).load(record.getBigIconImages()).into(typeIv);
        // This runs after the count-based label, so id "3" shows "查看详情" whatever its count.
        if (record.getId().equals("3")) {
            statusTv.setText("查看详情");
        }
    }
}

/*
 * Shows each equipment type record as a row with its large icon image and type name, taken
 * straight from the record on every bind.
 */
package uni.UNIE7FC6F0.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.MainEquipmentBean;

public class UserAllTypeAdapter extends BaseQuickAdapter<MainEquipmentBean.Records, BaseViewHolder> {

    public UserAllTypeAdapter(int layoutResId, List<MainEquipmentBean.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainEquipmentBean.Records item) {
        ImageView imageView = helper.getView(R.id.iv_type);
        // Glide.with(imageView) ties the request to the image view, so a recycled row cancels or
        // replaces its earlier load.
        Glide.with(imageView).load(item.getBigIconImages()).into(imageView);
        helper.<TextView>getView(R.id.tv_type).setText(item.getTypeName());
    }
}

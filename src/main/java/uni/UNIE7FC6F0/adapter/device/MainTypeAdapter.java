/*
 * Lists equipment types, showing each record's type name and large icon; the caller passes in the
 * row layout, which must contain type_iv and type_tv.
 */
package uni.UNIE7FC6F0.adapter.device;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.MainEquipmentBean;

/**
 * @ClassName: MainTypeAdapter
 */
public class MainTypeAdapter extends BaseQuickAdapter<MainEquipmentBean.Records, BaseViewHolder> {

    public MainTypeAdapter(int layoutResId, List<MainEquipmentBean.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainEquipmentBean.Records item) {
        ImageView typeIv = (ImageView) helper.getView(R.id.type_iv);
        TextView typeTv = (TextView) helper.getView(R.id.type_tv);
        typeTv.setText(item.getTypeName());
        // Glide.with(view) ties the load to the view's host, so the request ends when that screen
        // goes away.
        Glide.with(typeIv).load(item.getBigIconImages()).into(typeIv);

    }
}

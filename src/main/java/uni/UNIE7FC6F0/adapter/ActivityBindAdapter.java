/*
 * Shows the equipment an activity accepts, one row per equipment type, with a check mark for the
 * selected state and a bind button whose look follows the bind status. Clicks on the bind button
 * go to the adapter's child-click listener, which both constructors register. The `show` flag
 * decides whether that button appears at all.
 */
package uni.UNIE7FC6F0.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.lorlerel.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.ActivityBindBean;

public class ActivityBindAdapter extends BaseQuickAdapter<ActivityBindBean.EquipmentInfosBean, BaseViewHolder> {

    /**
     * Stays false unless the two-argument constructor sets it, so by default rows hide the bind
     * button.
     */
    private boolean show = false;

    public ActivityBindAdapter(List<ActivityBindBean.EquipmentInfosBean> data) {
        super(R.layout.item_activity_open_equipment, data);
        // Registers tv_bind so taps on it reach the adapter's child-click listener rather than the
        // row click.
        addChildClickViewIds(R.id.tv_bind);
    }

    public ActivityBindAdapter(List<ActivityBindBean.EquipmentInfosBean> data,boolean show) {
        super(R.layout.item_activity_open_equipment, data);
        this.show = show;
        addChildClickViewIds(R.id.tv_bind);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ActivityBindBean.EquipmentInfosBean equipmentModelDTO) {
        ImageView imageView = holder.getView(R.id.cb_check);
        TextView tvBind = holder.getView(R.id.tv_bind);
        // Views are recycled, so visibility is set on every bind instead of once in the layout.
        tvBind.setVisibility(show?View.VISIBLE:View.GONE);
        // The check icon only mirrors the item's selected flag. Selection itself is changed
        // elsewhere, followed by a rebind.
        imageView.setImageResource(equipmentModelDTO.isSelected() ? R.mipmap.icon_equipment_check : R.mipmap.icon_equipment_uncheck);
        Glide.with(holder.itemView.getContext()).load(equipmentModelDTO.getBigIconImages()).apply(Utils.getGlideOptions(getContext())).into((ImageView) holder.getView(R.id.item_right_iv));
        holder.setText(R.id.tv_equipment_name, equipmentModelDTO.getTypeName())
                .setText(R.id.tv_equipment_limit, equipmentModelDTO.getModelNames());
        // Bind status 1 means bound: filled background, white text and "已绑定" (bound). Any other
        // value shows the unbound shape, blue text and "去绑定" (go bind).
        tvBind.setBackgroundResource(equipmentModelDTO.getBindStatus() == 1?R.drawable.shape_has_bind:R.drawable.shape_unbind);
        tvBind.setText(equipmentModelDTO.getBindStatus() == 1?"已绑定":"去绑定");
        tvBind.setTextColor(Color.parseColor(equipmentModelDTO.getBindStatus() == 1?"#ffffff":"#51B7DC"));
    }
}

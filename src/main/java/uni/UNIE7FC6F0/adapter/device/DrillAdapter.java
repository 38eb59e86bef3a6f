/*
 * Binds each training-course record to a list row. It loads the cover with Glide and fills the
 * title, subtitle and time text. It also tints the device icon by equipment id. Rows come straight
 * from the list the owning screen passes in, so the adapter shows whatever that list currently
 * holds.
 */
package uni.UNIE7FC6F0.adapter.device;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.Utils;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.DrillBean;

public class DrillAdapter extends BaseQuickAdapter<DrillBean.Records, BaseViewHolder> {

    public DrillAdapter(int layoutResId, @Nullable List<DrillBean.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DrillBean.Records item) {
        Glide.with(getContext()).load(item.getCover()).apply(Utils.getGlideOptions(getContext())).into((ImageView)holder.getView(R.id.ivIcon));
        String desc = item.getLevelDesc() + " | " + item.getCourseTime() + "分钟";
        String desc1 = item.getLevelDesc() + " | " + item.getCoachName() + " | " + item.getCourseTime() + "分钟";
        // The coach name must be non-null, because isEmpty is called on it. An empty name keeps
        // the short form "level | 20分钟". Any other name gives "level | coach | 20分钟".
        if(!item.getCoachName().isEmpty()){
            desc=desc1;
        }
        holder.setText(R.id.tvTitle,item.getCourseName())
                .setText(R.id.tvMsg,desc)
                .setText(R.id.tvTime,item.getTime());

        CommonContextUtilsKt.setDeviceIcon(holder.getView(R.id.ivDeviceIcon),item.getEquipmentId(),"#ff848a9b");
    }
}

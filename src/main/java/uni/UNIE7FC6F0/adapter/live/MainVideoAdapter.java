/*
 * Binds live video tiles that show a cover image and a checkbox labelled with the title. The
 * adapter records which records the user has checked, so a recycled tile shows the state of the
 * item it is bound to.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.widget.CheckBox;
import android.widget.ImageView;

import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.LiveActionBean;

public class MainVideoAdapter extends BaseQuickAdapter<LiveActionBean.Records, BaseViewHolder> {

    /**
     * Membership is by object identity, not equals: a record replaced by an equal but new object
     * from a reloaded list starts out unchecked.
     */
    private final Set<LiveActionBean.Records> checkedItems = Collections.newSetFromMap(new IdentityHashMap<>());

    public MainVideoAdapter(int layoutResId, List<LiveActionBean.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveActionBean.Records item) {
        ImageView imageView = helper.getView(R.id.iv_);
        CheckBox checkBox = helper.getView(R.id.cb_map);
        // The title is used as the checkbox label. The checked state is kept per item, so
        // recycled tiles show the state of the item they are bound to.
        checkBox.setText(item.getTitle());
        // Clearing the listener first stops setChecked from firing the listener left over from the
        // item this tile showed before, which would otherwise add or remove the wrong record.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedItems.contains(item));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkedItems.add(item);
            } else {
                checkedItems.remove(item);
            }
        });
        Glide.with(getContext()).load(item.getImage()).apply(Utils.getGlideOptions(getContext())).into(imageView);
    }
}

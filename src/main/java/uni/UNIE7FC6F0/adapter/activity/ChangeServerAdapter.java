/*
 * Inflates item_change_server for each EnvironmentItem, sets the name, and selects the row whose
 * id equals AppConstant.INSTANCE.getAppEnvironment().
 */
package uni.UNIE7FC6F0.adapter.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.AppConstant;
import com.evvevik.common.bean.EnvironmentItem;

import java.util.List;

import uni.UNIE7FC6F0.R;

/**
 * Server environments of the debug screen, one button each; the environment in use is marked.
 */
public class ChangeServerAdapter extends BaseQuickAdapter<EnvironmentItem, BaseViewHolder> {
    public ChangeServerAdapter(@Nullable List<EnvironmentItem> data) {
        super(R.layout.item_change_server, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EnvironmentItem item) {
        helper.setText(R.id.tv_env_name, item.getName());
        // Selection is worked out again on every bind, so after the environment changes, rows show
        // the new mark only once they are rebound.
        helper.itemView.setSelected(item.getId() == AppConstant.INSTANCE.getAppEnvironment());
    }
}

/*
 * Binds the twelve view fields of RecommendFragment by looking each id up in the inflated root and
 * casting it to the field's type. The constructor fails if a required view is missing. unbind
 * nulls every field and the target, so the fragment holds no views after teardown. A second unbind
 * throws, because the cleared target marks that bindings are already gone.
 */
package uni.UNIE7FC6F0.view.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.views.ObservableNestScrollView;

public class RecommendFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; its null state is the already-unbound check.
     */
    private RecommendFragment target;

    /**
     * Each lookup names its field in the message so a missing or mistyped id in
     * fragment_main_recommend can be traced.
     */
    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;

        target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
        target.rv_king_gang = Utils.findRequiredViewAsType(source, R.id.rv_king_gang, "field 'rv_king_gang'", RecyclerView.class);
        target.rl_today_live_top = Utils.findRequiredViewAsType(source, R.id.rl_today_live_top, "field 'rl_today_live_top'", RelativeLayout.class);
        target.tvLiveToday = Utils.findRequiredViewAsType(source, R.id.tvLiveToday, "field 'tvLiveToday'", TextView.class);
        target.today_more_tv = Utils.findRequiredViewAsType(source, R.id.today_more_tv, "field 'today_more_tv'", TextView.class);
        target.today_rv = Utils.findRequiredViewAsType(source, R.id.today_rv, "field 'today_rv'", RecyclerView.class);
        target.rv_multi_list = Utils.findRequiredViewAsType(source, R.id.rv_multi_list, "field 'rv_multi_list'", RecyclerView.class);
        target.srl_main = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srl_main'", SmartRefreshLayout.class);
        target.spinning_ns = Utils.findRequiredViewAsType(source, R.id.spinning_ns, "field 'spinning_ns'", ObservableNestScrollView.class);
        target.rlConnect = Utils.findRequiredViewAsType(source, R.id.rlConnect, "field 'rlConnect'", RelativeLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.ivConnectBg = Utils.findRequiredViewAsType(source, R.id.ivConnectBg, "field 'ivConnectBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        RecommendFragment target = this.target;
        // Copies the target into a local first, so the fields can still be cleared after
        // this.target is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xbanner = null;
        target.rv_king_gang = null;
        target.rl_today_live_top = null;
        target.tvLiveToday = null;
        target.today_more_tv = null;
        target.today_rv = null;
        target.rv_multi_list = null;
        target.srl_main = null;
        target.spinning_ns = null;
        target.rlConnect = null;
        target.ivClose = null;
        target.ivConnectBg = null;
    }
}

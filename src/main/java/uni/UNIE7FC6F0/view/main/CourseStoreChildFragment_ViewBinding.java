/*
 * Binds the eight view fields of a CourseStoreChildFragment from its inflated layout and clears
 * them again on unbind. The constructor looks up each view by resource id and casts it to the
 * field's type. ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong
 * type, and the message names the field.
 */
package uni.UNIE7FC6F0.view.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import uni.UNIE7FC6F0.R;

public class CourseStoreChildFragment_ViewBinding implements Unbinder {
    private CourseStoreChildFragment target;

    public CourseStoreChildFragment_ViewBinding(CourseStoreChildFragment target, View source) {
        this.target = target;

        target.fl_filter = Utils.findRequiredViewAsType(source, R.id.fl_filter, "field 'fl_filter'", FrameLayout.class);
        target.tv_select_item = Utils.findRequiredViewAsType(source, R.id.tv_select_item, "field 'tv_select_item'", TextView.class);
        target.history_rv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'history_rv'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", RadioGroup.class);
        // The field rv_filter is filled from the view with id recyclerView, not from an id named
        // after the field.
        target.rv_filter = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv_filter'", RecyclerView.class);
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseStoreChildFragment target = this.target;
        // Because target is nulled before the fields are cleared, a second unbind throws here
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_filter = null;
        target.tv_select_item = null;
        target.history_rv = null;
        target.scrollView = null;
        target.srl = null;
        target.toggle = null;
        target.rv_filter = null;
        target.ll_filter = null;
    }
}

/*
 * Binds the tab strip, pager, sort button and content frame of a CourseStoreFragment from its
 * layout. Each view is looked up by id and cast to its field's type, and ButterKnife throws if any
 * view is missing. The field main_fragment_tl comes from the view with id course_fragment_tl.
 */
package uni.UNIE7FC6F0.view.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import uni.UNIE7FC6F0.R;

public class CourseStoreFragment_ViewBinding implements Unbinder {
    private CourseStoreFragment target;

    public CourseStoreFragment_ViewBinding(CourseStoreFragment target, View source) {
        this.target = target;

        target.main_fragment_tl = Utils.findRequiredViewAsType(source, R.id.course_fragment_tl, "field 'main_fragment_tl'", TabLayout.class);
        target.course_fragment_vp2 = Utils.findRequiredViewAsType(source, R.id.course_fragment_vp2, "field 'course_fragment_vp2'", ViewPager2.class);
        target.fl_sort = Utils.findRequiredViewAsType(source, R.id.fl_sort, "field 'fl_sort'", FrameLayout.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CourseStoreFragment target = this.target;
        // unbind nulls the target before clearing its four fields, so a second call throws instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_fragment_tl = null;
        target.course_fragment_vp2 = null;
        target.fl_sort = null;
        target.fl_content = null;
    }
}

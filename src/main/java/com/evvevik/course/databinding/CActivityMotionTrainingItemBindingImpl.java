/*
 * Tracks pending work in mDirtyFlags. setBean sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings takes a snapshot of the bits and clears them under the object lock before it
 * reads mBean. Any set bit makes it read the cover and name from the bean, or leave both null when
 * the bean is null, and then push them to the image and text views. The constructor ends with
 * invalidateAll, so the first pass runs even before any bean is set.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.evvevik.course.bean.MotionTrainingBean;

/**
 * Binds a motion row from its bean: the cover into mboundView1 and the name into mboundView2. The
 * adapter sets the grade and time (tvMsg) and the VIP label itself.
 */
public class CActivityMotionTrainingItemBindingImpl extends CActivityMotionTrainingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 (cover, name) are found by tag.
        sViewsWithIds = new SparseIntArray();
        // tvMsg and tvVip take slots 3 and 4, after the root and the two tagged views. That makes
        // five slots in all, the count passed to mapBindings.
        sViewsWithIds.put(R.id.tvMsg, 3);
        sViewsWithIds.put(R.id.tvVip, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public CActivityMotionTrainingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 5-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CActivityMotionTrainingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable fields are tracked, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view, which frees it for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to the root so DataBindingUtil can retrieve it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone passes the 0x3 check in executeBindings,
                // so a full invalidation rereads both values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.bean is accepted and any other id returns false. A value of another type throws
        // ClassCastException at the cast.
        if (BR.bean == variableId) {
            setBean((MotionTrainingBean.Record) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable MotionTrainingBean.Record Bean) {
        // Stored before the flag is raised, so the pass the flag triggers reads the new bean.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners registered on this binding about BR.bean.
        notifyPropertyChanged(BR.bean);
        // Schedules executeBindings. Repeated calls before it runs fold into one pass, and that
        // pass sees the latest bean.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a setBean that arrives
            // during binding sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MotionTrainingBean.Record bean = mBean;
        java.lang.String beanCover = null;
        java.lang.String beanName = null;

        // Example: after setBean the flags are 0x1, and 0x1 & 0x3 = 0x1, so the bean is read.
        // After invalidateAll the flags are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean, both values stay null and the row is bound with an empty name
                // and a null cover URL.
                if (bean != null) {
                    // read bean.cover
                    beanCover = bean.getCover();
                    // read bean.name
                    beanName = bean.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Loads beanCover into the image view through the vbImgUrl binding adapter, with the
            // remaining arguments fixed.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.mboundView1, beanCover, 0, false, 0, 0, 0, 0, 0);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, which avoids a needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}

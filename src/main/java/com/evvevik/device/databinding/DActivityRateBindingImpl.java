/*
 * Concrete binding for the rate screen. It maps the inflated views into an array, casts them into
 * the base fields, and records pending work as bits in mDirtyFlags. setV and invalidateAll set
 * bits and request a rebind. executeBindings later reads and clears the mask under a lock, pushes
 * the RateActivity into the included bottom binding, sets a click target on ivPause and applies a
 * typeface to tvStageCount. The nested includeBottom binding is kept in step, because
 * invalidation, pending checks, the lifecycle owner and execution are all forwarded to it.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

@SuppressWarnings("unchecked")
public class DActivityRateBindingImpl extends DActivityRateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 3 is the included bottom layout, 1 and 2 hold ivPause and
        // tvStageCount (which are absent from the id map below), and 4 to 11 are the id-mapped
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"d_layout_video_sport_add_count_down"},
            new int[] {3},
            new int[] {R.layout.d_layout_video_sport_add_count_down});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llProgress, 4);
        sViewsWithIds.put(R.id.tv_stage_name, 5);
        sViewsWithIds.put(R.id.pb_stage, 6);
        sViewsWithIds.put(R.id.fl_chart_content, 7);
        sViewsWithIds.put(R.id.viewRate, 8);
        sViewsWithIds.put(R.id.chart_rate, 9);
        sViewsWithIds.put(R.id.llXAxis, 10);
        sViewsWithIds.put(R.id.heartRateProtectionFragment, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DActivityRateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 12-element array from the include and id tables; the
        // private constructor then reads fixed indexes from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DActivityRateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because includeBottom is observed as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.LineChart) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (com.evvevik.device.databinding.DLayoutVideoSportAddCountDownBinding) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.evvevik.device.ratemode.ChartBgView) bindings[8]
            );
        // Registers includeBottom as a contained child so that its changes reach onFieldChange.
        setContainedBinding(this.includeBottom);
        // Clears the tags that were used to locate these views while mapping.
        this.ivPause.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStageCount.setTag(null);
        setRootTag(root);
        // Runs in the constructor, so the first executeBindings applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the constant-expression bit 0x4, and executeBindings tests it against
                // 0x6: 0x4 & 0x6 = 0x4, which is non-zero, so both the V bindings and the typeface
                // rerun.
                mDirtyFlags = 0x4L;
        }
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding too.
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted; any other id returns false and leaves state unchanged, and a
        // value that is not a RateActivity fails the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.device.RateActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.RateActivity V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x2 makes the next pass rebind includeBottom's V and the ivPause click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so its live-data bindings follow the same
        // lifecycle.
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBottom((com.evvevik.device.databinding.DLayoutVideoSportAddCountDownBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.evvevik.device.databinding.DLayoutVideoSportAddCountDownBinding IncludeBottom, int fieldId) {
        // Only a whole-object change (BR._all) of the included binding sets bit 0x1 and returns
        // true; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setV that races this pass sets its bit
            // again for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.device.RateActivity V = mV;
        // For example, after setV alone dirtyFlags is 0x2: this block runs, but the 0x4 block
        // below does not.
        if ((dirtyFlags & 0x6L) != 0) {

            this.includeBottom.setV(V);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivPause, V);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the first pass or after invalidateAll, because its argument never
            // changes.
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvStageCount, 1);
        }
        // The child executes on every pass, and it does so after V has been pushed into it.
        executeBindingsOn(includeBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBottom
        flag 1 (0x2L): V
        flag 2 (0x4L): null
    flag mapping end*/
}

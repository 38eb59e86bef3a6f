/*
 * Binds one Boolean, isJy, to the colors and drawables of a weight-record layout: when it is true
 * the views get the jy colors and backgrounds, otherwise the default or normal ones. Setting the
 * value through setIsJy or setVariable marks a dirty bit and asks for a rebind. executeBindings
 * later takes and clears the dirty bits under the lock and, if either bit is set, resolves every
 * resource and applies it to the views. invalidateAll, called at the end of construction, forces
 * that first full pass, and the views are located once by mapBindings and handed to the superclass
 * constructor in a fixed slot order.
 */
package com.evvevik.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HLayoutRecordWeightBindingImpl extends HLayoutRecordWeightBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, keyed by id to their slot in the bindings
     * array; slots 9 to 11 come after the root in slot 0 and the eight bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvUnit, 9);
        sViewsWithIds.put(R.id.clCheckWeight, 10);
        sViewsWithIds.put(R.id.tvUnit2, 11);
    }
    /**
     * The root is not among the views passed to the superclass, so it is kept here to receive the
     * background drawable in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a changed isJy and bit 0x2 a full invalidation, while 0 means nothing is
     * pending; the starting value of -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public HLayoutRecordWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array with the layout's views, using sViewsWithIds for the
        // views that carry only an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HLayoutRecordWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle; each cast follows a slot number, so the slot order here must match the layout's
        // slot assignment.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the markers mapBindings used to find the bound views; tvUnit, tvUnit2 and
        // clCheckWeight are found by id instead and are not touched.
        this.ivEye.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlRecord.setTag(null);
        this.tvCheckWeight.setTag(null);
        this.tvDesc.setTag(null);
        this.tvRecodeWeight.setTag(null);
        this.tvRecordTitle.setTag(null);
        this.tvUpdate.setTag(null);
        this.tvWeight.setTag(null);
        // Stores this binding as the root's tag so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first executeBindings so the views get colors and drawables before isJy is
        // ever set; with isJy still null they get the normal set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so a pending 0x1 is absorbed into the full pass; both
                // bits lead to the same work because executeBindings tests the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setIsJy
            // or invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only isJy is a variable here, and any other id returns false; a non-Boolean value for
        // isJy fails at the cast with ClassCastException.
        if (BR.isJy == variableId) {
            setIsJy((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsJy(@Nullable java.lang.Boolean IsJy) {
        // The field is written before the dirty bit, so the next executeBindings reads the new
        // value; notifyPropertyChanged lets listeners on this binding see the change.
        this.mIsJy = IsJy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isJy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setIsJy that lands during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iosJavaTvUpdateAndroidColorH_color_default = 0;
        android.graphics.drawable.Drawable iosJavaRlRecordAndroidDrawableHIcon_record_bg_normal = null;
        java.lang.Boolean isJy = mIsJy;
        int iosJavaTvRecordTitleAndroidColorH_color_default = 0;
        android.graphics.drawable.Drawable iosJavaMboundView0AndroidDrawableHIcon_record_weight_bg_normal = null;
        int iosJavaTvWeightAndroidColorH_color_default = 0;
        int iosJavaTvRecodeWeightAndroidColorH_color_default = 0;
        int iosJavaTvDescAndroidColorH_color_default = 0;
        android.graphics.drawable.Drawable iosJavaIvEyeAndroidDrawableHIcon_eye_jy_open = null;
        int iosJavaTvCheckWeightAndroidColorH_color_default = 0;
        android.graphics.drawable.Drawable iosJavaTvRecodeWeightAndroidDrawableHIcon_go_black = null;

        // safeUnbox turns a null isJy into false. Example: true gives tvRecodeWeight the c5 color
        // with a black go icon and the other texts the jy color, while false or null gives it
        // white with a white go icon and the others the default color.
        if ((dirtyFlags & 0x3L) != 0) {
            // read isJy ? @color/h_color_jy_tv : @color/h_color_default
            iosJavaTvUpdateAndroidColorH_color_default = ViewDataBinding.safeUnbox(isJy)? getColorFromResource(tvUpdate, R.color.h_color_jy_tv): getColorFromResource(tvUpdate, R.color.h_color_default);
            // read isJy ? @drawable/h_icon_record_bg_jy : @drawable/h_icon_record_bg_normal
            iosJavaRlRecordAndroidDrawableHIcon_record_bg_normal = ViewDataBinding.safeUnbox(isJy)? AppCompatResources.getDrawable(rlRecord.getContext(), R.drawable.h_icon_record_bg_jy): AppCompatResources.getDrawable(rlRecord.getContext(), R.drawable.h_icon_record_bg_normal);
            // read isJy ? @color/h_color_jy_tv : @color/h_color_default
            iosJavaTvRecordTitleAndroidColorH_color_default = ViewDataBinding.safeUnbox(isJy)? getColorFromResource(tvRecordTitle, R.color.h_color_jy_tv): getColorFromResource(tvRecordTitle, R.color.h_color_default);
            // read isJy ? @drawable/h_icon_record_weight_bg_jy : @drawable/h_icon_record_weight_bg_normal
            iosJavaMboundView0AndroidDrawableHIcon_record_weight_bg_normal = ViewDataBinding.safeUnbox(isJy)? AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.h_icon_record_weight_bg_jy): AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.h_icon_record_weight_bg_normal);
            // read isJy ? @color/h_color_jy_tv : @color/h_color_default
            iosJavaTvWeightAndroidColorH_color_default = ViewDataBinding.safeUnbox(isJy)? getColorFromResource(tvWeight, R.color.h_color_jy_tv): getColorFromResource(tvWeight, R.color.h_color_default);
            // read isJy ? @color/h_color_c5 : @color/h_color_white
            iosJavaTvRecodeWeightAndroidColorH_color_default = ViewDataBinding.safeUnbox(isJy)? getColorFromResource(tvRecodeWeight, R.color.h_color_c5): getColorFromResource(tvRecodeWeight, R.color.h_color_white);
            // read isJy ? @color/h_color_jy_tv : @color/h_color_default
            iosJavaTvDescAndroidColorH_color_default = ViewDataBinding.safeUnbox(isJy)? getColorFromResource(tvDesc, R.color.h_color_jy_tv): getColorFromResource(tvDesc, R.color.h_color_default);
            // read isJy ? @drawable/h_icon_eye_jy_open : @drawable/h_icon_eye_normal
            iosJavaIvEyeAndroidDrawableHIcon_eye_jy_open = ViewDataBinding.safeUnbox(isJy)? AppCompatResources.getDrawable(ivEye.getContext(), R.drawable.h_icon_eye_jy_open): AppCompatResources.getDrawable(ivEye.getContext(), R.drawable.h_icon_eye_normal);
            // read isJy ? @color/h_color_jy_tv : @color/h_color_default
            iosJavaTvCheckWeightAndroidColorH_color_default = ViewDataBinding.safeUnbox(isJy)? getColorFromResource(tvCheckWeight, R.color.h_color_jy_tv): getColorFromResource(tvCheckWeight, R.color.h_color_default);
            // read isJy ? @drawable/h_icon_go_black : @drawable/h_icon_go_white
            iosJavaTvRecodeWeightAndroidDrawableHIcon_go_black = ViewDataBinding.safeUnbox(isJy)? AppCompatResources.getDrawable(tvRecodeWeight.getContext(), R.drawable.h_icon_go_black): AppCompatResources.getDrawable(tvRecodeWeight.getContext(), R.drawable.h_icon_go_white);
        }
        // Same mask as above, so the values applied are always the ones just computed; with no
        // dirty bit nothing is touched and the views keep their last state.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivEye, iosJavaIvEyeAndroidDrawableHIcon_eye_jy_open);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, iosJavaMboundView0AndroidDrawableHIcon_record_weight_bg_normal);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rlRecord, iosJavaRlRecordAndroidDrawableHIcon_record_bg_normal);
            this.tvCheckWeight.setTextColor(iosJavaTvCheckWeightAndroidColorH_color_default);
            this.tvDesc.setTextColor(iosJavaTvDescAndroidColorH_color_default);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.tvRecodeWeight, iosJavaTvRecodeWeightAndroidDrawableHIcon_go_black);
            this.tvRecodeWeight.setTextColor(iosJavaTvRecodeWeightAndroidColorH_color_default);
            this.tvRecordTitle.setTextColor(iosJavaTvRecordTitleAndroidColorH_color_default);
            this.tvUpdate.setTextColor(iosJavaTvUpdateAndroidColorH_color_default);
            this.tvWeight.setTextColor(iosJavaTvWeightAndroidColorH_color_default);
        }
    }
}

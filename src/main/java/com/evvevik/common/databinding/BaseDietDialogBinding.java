/*
 * Declares the view fields and the bindable dialog slot for the base_diet_dialog layout, along
 * with static factories that inflate or bind that layout. Each factory goes through
 * ViewDataBinding, which produces a concrete subclass such as BaseDietDialogBindingImpl. That
 * subclass's constructor passes the nineteen views, in a fixed order, to the protected constructor
 * here. Callers then supply the DietRecordDialog through setV, which the subclass implements, and
 * getV returns whatever was set last.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.R;
import com.evvevik.common.dialog.DietRecordDialog;

/**
 * base_diet_dialog.xml 对应的 ViewBinding
 *
 */
public abstract class BaseDietDialogBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned exactly once by the constructor, so each one refers
     * to the same view for the whole life of the binding.
     */
    public final RelativeLayout clPhoto1;
    public final LinearLayout clRecord;
    public final ImageView ivAdd;
    public final ConstraintLayout layoutBig;
    public final ImageView layoutDrink;
    public final ImageView layoutPhoto;
    public final LinearLayout layoutSmall;
    public final ImageView layoutText;
    public final ImageView layoutTextBig;
    public final View line;
    public final RelativeLayout module;
    public final RelativeLayout moduleTwo;
    public final RelativeLayout rlDrink;
    public final TextView tvCancel;
    public final TextView tvDrink;
    public final TextView tvDrinkTarget;
    public final TextView tvDrinkTip;
    public final TextView tvPhoto;
    public final TextView tvTitle;
    @Bindable
    protected DietRecordDialog mV;

    /**
     * _localFieldCount is the number of observable fields the subclass watches, and
     * BaseDietDialogBindingImpl passes 0. The views are positional, so the subclass must pass them
     * in exactly this parameter order or the fields will point at the wrong views.
     */
    protected BaseDietDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout clPhoto1, LinearLayout clRecord, ImageView ivAdd, ConstraintLayout layoutBig, ImageView layoutDrink, ImageView layoutPhoto, LinearLayout layoutSmall, ImageView layoutText, ImageView layoutTextBig, View line, RelativeLayout module, RelativeLayout moduleTwo, RelativeLayout rlDrink, TextView tvCancel, TextView tvDrink, TextView tvDrinkTarget, TextView tvDrinkTip, TextView tvPhoto, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPhoto1 = clPhoto1;
        this.clRecord = clRecord;
        this.ivAdd = ivAdd;
        this.layoutBig = layoutBig;
        this.layoutDrink = layoutDrink;
        this.layoutPhoto = layoutPhoto;
        this.layoutSmall = layoutSmall;
        this.layoutText = layoutText;
        this.layoutTextBig = layoutTextBig;
        this.line = line;
        this.module = module;
        this.moduleTwo = moduleTwo;
        this.rlDrink = rlDrink;
        this.tvCancel = tvCancel;
        this.tvDrink = tvDrink;
        this.tvDrinkTarget = tvDrinkTarget;
        this.tvDrinkTip = tvDrinkTip;
        this.tvPhoto = tvPhoto;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass implements this, storing the dialog and scheduling a rebind so the click
     * targets receive it.
     */
    public abstract void setV(@Nullable com.evvevik.common.dialog.DietRecordDialog V);

    @Nullable
    public com.evvevik.common.dialog.DietRecordDialog getV() {
        return mV;
    }

    @NonNull
    public static BaseDietDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component. When attachToRoot is false, the root
        // ViewGroup only supplies layout parameters and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseDietDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates base_diet_dialog and casts the result to this type, which works because that
        // layout's binding is a subclass of this class.
        return (BaseDietDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.base_diet_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaseDietDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the layout with no parent and without attaching it, using the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseDietDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null and false explicitly, so the returned root view has no parent.
        return (BaseDietDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.base_diet_dialog, null, false, bindingComponent);
    }
    @NonNull
    public static BaseDietDialogBinding bind(@NonNull View view) {
        // Binds a view tree of this layout that is already inflated, rather than inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseDietDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the base_diet_dialog layout id ensures the binding returned for the view matches
        // this layout.
        return (BaseDietDialogBinding)bind(bindingComponent, view, R.layout.base_diet_dialog);
    }
}

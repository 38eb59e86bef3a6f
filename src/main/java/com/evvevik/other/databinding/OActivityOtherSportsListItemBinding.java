/*
 * Declares the data-binding class for one row of the sports list. It exposes the row's ImageView
 * as ivIcon and holds one bindable OtherSportsBean, whose setter a subclass supplies. The inflate
 * overloads build the row from o_activity_other_sports_list_item, with or without a parent, and
 * bind wraps an existing row view. The component-free overloads forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.other.R;
import com.evvevik.other.bean.OtherSportsBean;

public abstract class OActivityOtherSportsListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;

    /**
     * Null until setBean runs. The subclass reads it during each binding pass to fill the icon and
     * the text.
     */
    @Bindable
    protected OtherSportsBean mBean;

    protected OActivityOtherSportsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
    }

    /**
     * The subclass implementation also marks the bean dirty and requests a rebind, so the row
     * refreshes after each call.
     */
    public abstract void setBean(@Nullable OtherSportsBean bean);

    @Nullable
    public OtherSportsBean getBean() {
        return mBean;
    }

    @NonNull
    public static OActivityOtherSportsListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OActivityOtherSportsListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // For a RecyclerView row, pass the parent with attachToRoot false so the row gets the
        // parent's layout params.
        return ViewDataBinding.<OActivityOtherSportsListItemBinding>inflateInternal(inflater, R.layout.o_activity_other_sports_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static OActivityOtherSportsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OActivityOtherSportsListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root gets no parent layout params.
        return ViewDataBinding.<OActivityOtherSportsListItemBinding>inflateInternal(inflater, R.layout.o_activity_other_sports_list_item, null, false, component);
    }

    public static OActivityOtherSportsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OActivityOtherSportsListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for views inflated from o_activity_other_sports_list_item, since the lookup
        // is keyed on that layout id.
        return (OActivityOtherSportsListItemBinding)bind(component, view, R.layout.o_activity_other_sports_list_item);
    }
}

/*
 * Declares the binding for the end-progress list item layout. It holds the item's TextView and a
 * PowerTestEndProgressBean variable, and its static inflate and bind entry points all resolve to
 * R.layout.c_activity_power_test_end_progress_item. The overloads that take no component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one. Both
 * paths therefore end in inflateInternal or the base bind.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;
import com.evvevik.course.bean.PowerTestEndProgressBean;

public abstract class CActivityPowerTestEndProgressItemBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setBean and only read back by getBean, so it is null until a bean
     * is set.
     */
    @Bindable
    protected PowerTestEndProgressBean mBean;

    public final TextView tv;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; tv is the view the
     * subclass found during mapping.
     */
    protected CActivityPowerTestEndProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv = tv;
    }
    public abstract void setBean(@Nullable PowerTestEndProgressBean bean);

    @Nullable
    public PowerTestEndProgressBean getBean() {
        return mBean;
    }

    @NonNull
    public static CActivityPowerTestEndProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, LayoutInflater gives the new view the parent's layout
        // parameters without adding it to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CActivityPowerTestEndProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.c_activity_power_test_end_progress_item, root, attachToRoot, component);
    }
    @NonNull
    public static CActivityPowerTestEndProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CActivityPowerTestEndProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's XML layout parameters are not resolved against any container.
        return ViewDataBinding.<CActivityPowerTestEndProgressItemBinding>inflateInternal(inflater, R.layout.c_activity_power_test_end_progress_item, null, false, component);
    }
    @NonNull
    public static CActivityPowerTestEndProgressItemBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from this layout instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CActivityPowerTestEndProgressItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CActivityPowerTestEndProgressItemBinding)bind(component, view, R.layout.c_activity_power_test_end_progress_item);
    }
}

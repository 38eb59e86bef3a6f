/*
 * Declares the binding for the music special layout, which holds a cover image and a RecyclerView
 * and exposes one bindable variable, a MusicSpecialBean.Record. setBean is abstract and is left to
 * a subclass that records the change and schedules a rebind; getBean only returns the stored
 * field. The static inflate and bind overloads all resolve to the same layout id, and the shorter
 * ones supply DataBindingUtil's default component.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.home.R;
import com.evvevik.home.bean.MusicSpecialBean;

abstract public class HActivityMusicItemSpecialBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    /**
     * No binding expression in this layout writes to it, so any adapter must be set by the code
     * that holds the binding.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Read only by the subclass during a rebind; getBean returns it as last set.
     */
    @Bindable
    protected MusicSpecialBean.Record mBean;

    protected HActivityMusicItemSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.recyclerView = recyclerView;
    }

    public abstract void setBean(@Nullable MusicSpecialBean.Record bean);

    public MusicSpecialBean.Record getBean() {
        return mBean;
    }

    public static HActivityMusicItemSpecialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HActivityMusicItemSpecialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HActivityMusicItemSpecialBinding>inflateInternal(inflater, R.layout.h_activity_music_item_special, root, attachToRoot, component);
    }

    public static HActivityMusicItemSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HActivityMusicItemSpecialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, leaving the caller to add the root view.
        return ViewDataBinding.<HActivityMusicItemSpecialBinding>inflateInternal(inflater, R.layout.h_activity_music_item_special, null, false, component);
    }

    public static HActivityMusicItemSpecialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HActivityMusicItemSpecialBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of h_activity_music_item_special.
        return (HActivityMusicItemSpecialBinding)bind(component, view, R.layout.h_activity_music_item_special);
    }
}

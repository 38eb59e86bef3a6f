/*
 * Declares the binding for the music theme layout, which exposes a RecyclerView and the tvMore and
 * tvTitle text views but declares no bindable variables. Its static inflate and bind overloads all
 * resolve to the same layout id, and the non-deprecated forms supply DataBindingUtil's default
 * component, so the class does nothing beyond view lookup and inflation.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.home.R;

abstract public class HActivityMusicItemThemeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;

    /**
     * With no variables, these fields are the only way for callers to reach the views; the
     * subclass passes them in after finding them by id.
     */
    protected HActivityMusicItemThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView tvMore, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    public static HActivityMusicItemThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HActivityMusicItemThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HActivityMusicItemThemeBinding>inflateInternal(inflater, R.layout.h_activity_music_item_theme, root, attachToRoot, component);
    }

    public static HActivityMusicItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HActivityMusicItemThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attachment, so the caller adds the returned root view itself.
        return ViewDataBinding.<HActivityMusicItemThemeBinding>inflateInternal(inflater, R.layout.h_activity_music_item_theme, null, false, component);
    }

    public static HActivityMusicItemThemeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HActivityMusicItemThemeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of h_activity_music_item_theme.
        return (HActivityMusicItemThemeBinding)bind(component, view, R.layout.h_activity_music_item_theme);
    }
}

/*
 * Declares the binding for the music recommend item layout: three view references, two bindable
 * variables (an info string and a MusicRecommendBean) and static factories that either inflate
 * that layout or bind a view already inflated from it. The setters are abstract, so a subclass
 * stores each value, marks it dirty and schedules a rebind, while the getters here only return the
 * stored field. Every factory ends in inflateInternal or bind with the same layout id, and the
 * shorter overloads fill in DataBindingUtil's default component.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;
import com.evvevik.home.bean.MusicRecommendBean;

abstract public class HActivityMusicItemRecommendItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvTools;
    /**
     * Last value given to setInfo; getInfo returns it without reading tvTools back.
     */
    @Bindable
    protected String mInfo;
    @Bindable
    protected MusicRecommendBean mBean;

    /**
     * The subclass calls this after it has located the views, and because the references are final
     * they stay fixed for the life of the binding.
     */
    protected HActivityMusicItemRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover, TextView tvTag, TextView tvTools) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTag = tvTag;
        this.tvTools = tvTools;
    }

    public abstract void setInfo(@Nullable String info);

    public abstract void setBean(@Nullable MusicRecommendBean bean);

    public String getInfo() {
        return mInfo;
    }

    public MusicRecommendBean getBean() {
        return mBean;
    }

    public static HActivityMusicItemRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot true the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HActivityMusicItemRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HActivityMusicItemRecommendItemBinding>inflateInternal(inflater, R.layout.h_activity_music_item_recommend_item, root, attachToRoot, component);
    }

    public static HActivityMusicItemRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HActivityMusicItemRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root view is not attached anywhere and the caller must add
        // it.
        return ViewDataBinding.<HActivityMusicItemRecommendItemBinding>inflateInternal(inflater, R.layout.h_activity_music_item_recommend_item, null, false, component);
    }

    public static HActivityMusicItemRecommendItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HActivityMusicItemRecommendItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of h_activity_music_item_recommend_item.
        return (HActivityMusicItemRecommendItemBinding)bind(component, view, R.layout.h_activity_music_item_recommend_item);
    }
}

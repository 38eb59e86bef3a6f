/*
 * Declares the binding for one item of the special list: an image, a title view and two bindable
 * variables, an info string and a MusicSpecialBean.Record.Item. The setters are abstract and are
 * implemented by a subclass that stores the value and schedules a rebind; the getters only return
 * the stored fields. Every inflate and bind overload ends at the same layout id, and the shorter
 * forms add DataBindingUtil's default component.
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
import com.evvevik.home.bean.MusicSpecialBean;

abstract public class HActivityMusicItemSpecialItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvTitle;
    /**
     * No public view field shows this value; the subclass writes it into a private TextView.
     */
    @Bindable
    protected String mInfo;
    @Bindable
    protected MusicSpecialBean.Record.Item mBean;

    /**
     * The subclass passes in the views it has already located, and they stay final for the life of
     * the binding.
     */
    protected HActivityMusicItemSpecialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    public abstract void setInfo(@Nullable String info);

    public abstract void setBean(@Nullable MusicSpecialBean.Record.Item bean);

    public String getInfo() {
        return mInfo;
    }

    public MusicSpecialBean.Record.Item getBean() {
        return mBean;
    }

    public static HActivityMusicItemSpecialItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HActivityMusicItemSpecialItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<HActivityMusicItemSpecialItemBinding>inflateInternal(inflater, R.layout.h_activity_music_item_special_item, root, attachToRoot, component);
    }

    public static HActivityMusicItemSpecialItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HActivityMusicItemSpecialItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HActivityMusicItemSpecialItemBinding>inflateInternal(inflater, R.layout.h_activity_music_item_special_item, null, false, component);
    }

    public static HActivityMusicItemSpecialItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HActivityMusicItemSpecialItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of h_activity_music_item_special_item.
        return (HActivityMusicItemSpecialItemBinding)bind(component, view, R.layout.h_activity_music_item_special_item);
    }
}

// Replacement of TransformersLayout (the app's copy under com.evvevik.transformerslayout): the item holder
// its layout binds; a holder finds its views once and is then bound to each item.
package com.evvevik.transformerslayout.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void onBind(Context context, List<T> list, @Nullable T data, int position);
}

/*
 * Supplies ViewPager2 pages from a fragment list paired index by index with a list of integer ids.
 * Each page's id, not its index, is reported as its stable item id and passed to the fragment as
 * the "position" argument. That keeps a page's identity when others are inserted before it.
 * addFragment chooses an id one above the largest present and inserts the id and the fragment at
 * the same index.
 */
package com.evvevik.device.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class FragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    /**
     * Holds the caller's list itself, not a copy, so inserts and removals here change the list
     * passed to the constructor.
     */
    private final List<Integer> mutableItems;

    @NotNull
    public final List<Integer> getItems() {
        return this.mutableItems;
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        // The argument receives the stored id, not the index. For example, after the insert in
        // addFragment's example, the page at index 2 gets 3.
        bundle.putInt("position", (mutableItems.get(position)).intValue());
        Fragment fragment = this.fragments.get(position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // A negative position yields -1; any other position returns the id stored there.
        return position < 0 ? -1L : (long)((Integer)this.getItems().get(position)).intValue();
    }

    @Override
    public boolean containsItem(long itemId) {
        return this.getItems().contains((int)itemId);
    }

    @Override
    public int getItemCount() {
        return this.getItems().size();
    }

    public void addFragment(int position, @NotNull Fragment fragment) {
        // The new id is one more than the largest stored id. If the list is not empty and position
        // is not the end, the id goes right after position, otherwise it is appended. For example,
        // [0,1,2] with position 1 becomes [0,1,3,2].
        int size = this.mutableItems.size();
        int newItem = 0;
        for (Integer item : this.mutableItems) {
            newItem = Math.max(newItem, item.intValue() + 1);
        }
        int index;
        if (size != 0 && position != size) {
            index = position + 1;
        } else {
            index = size;
        }
        this.mutableItems.add(index, newItem);

        this.fragments.add(index, fragment);
        this.notifyItemInserted(index);
    }

    public void removeFragment(int index) {
        this.mutableItems.remove(index);
        this.notifyItemRemoved(index);
    }

    public FragmentAdapter(@NotNull FragmentActivity context, @NotNull List<Fragment> fragments, @NotNull List<Integer> items) {
        super(context);
        this.mutableItems = items;
        this.fragments = fragments;
    }
}

// Replacement of AndroidPicker (cn.qqtheme.framework): one wheel of items.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class SinglePicker<T> extends WheelPicker {

    protected final List<T> items = new ArrayList<>();
    protected int selectedIndex;
    private String label = "";
    private WheelView wheelView;

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            if (wheelView != null) {
                wheelView.setSelectedIndex(index);
            }
        }
    }

    /** Selects the item equal to the given one; unknown items leave the selection. */
    public void setSelectedItem(T item) {
        setSelectedIndex(items.indexOf(item));
    }

    protected String formatItem(T item) {
        return String.valueOf(item);
    }

    @Override
    protected View makeCenterView() {
        wheelView = createWheelView();
        wheelView.setLabel(label);
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(formatItem(item));
        }
        wheelView.setItems(texts, selectedIndex);
        wheelView.setOnItemSelectListener(index -> selectedIndex = index);
        return wheelView;
    }

    @Override
    protected void onSubmit() {
        if (wheelView != null) {
            selectedIndex = wheelView.getSelectedIndex();
        }
        if (!items.isEmpty()) {
            onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    /** Called with the picked item on submit. */
    protected void onItemPicked(int index, T item) {
    }
}

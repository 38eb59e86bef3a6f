/*
 * Walks a three-level tree of AddressBean lists in a full-width dialog docked at the bottom of the
 * screen. The picked array and level together are the navigation state. listOf derives each
 * level's list from the picks above it. pick, setSelect and showLevel change that state and then
 * call refresh, which rebinds the RecyclerView and relabels the tabs. refresh skips its view work
 * until onCreate has run, so setSelect may prepare a selection before the dialog is shown.
 */
package com.talrelin.areapickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog picking a province, then a city, then an area. Each pick marks the region
 * (status) and opens the next list; the callback gets the indexes once a region without
 * children (or an area) is picked: two indexes when the city has no areas, else three.
 * A tab goes back to its level.
 */
public class AreaPickerView extends Dialog {

    /**
     * The array holds one index per level that was picked, province first, so a province without
     * children gives a single index.
     */
    public interface AreaPickerViewCallback {
        void callback(int... value);
    }

    /**
     * Never null, since the constructor swaps a null argument for an empty list, and listOf starts
     * every walk here.
     */
    private final List<AddressBean> provinces;
    private AreaPickerViewCallback areaPickerViewCallback;
    /** picked index per level, -1 where none */
    private final int[] picked = {-1, -1, -1};
    private int level;

    /**
     * The province adapter keeps the provinces list for good, while the city and area adapters get
     * a new list from refresh each time.
     */
    private final ProvinceAdapter provinceAdapter;
    private final CityAdapter cityAdapter;
    private final AreaAdapter areaAdapter;
    private RecyclerView recyclerView;
    private TextView[] tabs;

    public AreaPickerView(@NonNull Context context, int themeResId, List<AddressBean> addressBeans) {
        super(context, themeResId);
        this.provinces = addressBeans != null ? addressBeans : new ArrayList<>();
        provinceAdapter = new ProvinceAdapter(R.layout.areapicker_item, provinces);
        cityAdapter = new CityAdapter(R.layout.areapicker_item, new ArrayList<>());
        areaAdapter = new AreaAdapter(R.layout.areapicker_item, new ArrayList<>());
        provinceAdapter.setOnItemClickListener((adapter, view, position) -> pick(0, position));
        cityAdapter.setOnItemClickListener((adapter, view, position) -> pick(1, position));
        areaAdapter.setOnItemClickListener((adapter, view, position) -> pick(2, position));
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback callback) {
        this.areaPickerViewCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.areapicker_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        recyclerView = findViewById(R.id.area_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tabs = new TextView[]{findViewById(R.id.area_tab_province), findViewById(R.id.area_tab_city),
                findViewById(R.id.area_tab_area)};
        // Each tab goes through showLevel, which ignores a level whose parent is still unpicked.
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i].setOnClickListener(v -> showLevel(tabLevel));
        }
        findViewById(R.id.area_close).setOnClickListener(v -> dismiss());
        showLevel(level);
    }

    /**
     * Marks a former pick (indexes as given to the callback); null or an index out of range
     * starts again at the provinces.
     */
    public void setSelect(int... value) {
        picked[0] = picked[1] = picked[2] = -1;
        level = 0;
        clearStatus(provinces);
        if (value == null) {
            refresh();
            return;
        }
        List<AddressBean> list = provinces;
        // Applies the indexes top down and stops at the first one out of range. If provinces[3]
        // holds a city 1 that has four areas, (3, 1, 9) leaves picked {3, 1, -1} and level 1.
        for (int i = 0; i < value.length && i < 3; i++) {
            if (list == null || value[i] < 0 || value[i] >= list.size()) {
                break;
            }
            picked[i] = value[i];
            AddressBean bean = list.get(value[i]);
            clearStatus(list);
            bean.setStatus(true);
            // Level ends at the deepest valid pick, so the dialog shows the list holding that pick
            // rather than the list below it.
            level = i;
            list = bean.getChildren();
        }
        refresh();
    }

    /** A click on row position of the list of level. */
    void pick(int pickLevel, int position) {
        List<AddressBean> list = listOf(pickLevel);
        AddressBean bean = list.get(position);
        clearStatus(list);
        bean.setStatus(true);
        // Picks below this level belong to the former branch. They are cleared so that listOf and
        // the tabs don't index the new children with them.
        picked[pickLevel] = position;
        for (int i = pickLevel + 1; i < 3; i++) {
            picked[i] = -1;
        }
        List<AddressBean> children = bean.getChildren();
        // A region with children opens the next level and unmarks its children, which may still
        // carry a mark from an earlier visit.
        if (pickLevel < 2 && children != null && !children.isEmpty()) {
            clearStatus(children);
            showLevel(pickLevel + 1);
            return;
        }
        // Otherwise picking ends here: province 3 then city 2 with no areas gives the callback {3,
        // 2}.
        int[] indexes = new int[pickLevel + 1];
        System.arraycopy(picked, 0, indexes, 0, indexes.length);
        refresh();
        if (areaPickerViewCallback != null) {
            areaPickerViewCallback.callback(indexes);
        }
        dismiss();
    }

    /** The regions listed at a level, after the picks above it. */
    private List<AddressBean> listOf(int listLevel) {
        List<AddressBean> list = provinces;
        for (int i = 0; i < listLevel; i++) {
            if (picked[i] < 0 || list.get(picked[i]).getChildren() == null) {
                return new ArrayList<>();
            }
            list = list.get(picked[i]).getChildren();
        }
        return list;
    }

    private void showLevel(int newLevel) {
        // Level 2 with no city picked, for instance, is refused and the view stays unchanged.
        if (newLevel > 0 && picked[newLevel - 1] < 0) {
            return;
        }
        level = newLevel;
        refresh();
    }

    private void refresh() {
        // City and area lists are rebuilt from picked every time, since a new upper pick swaps the
        // whole list.
        cityAdapter.setList(listOf(1));
        areaAdapter.setList(listOf(2));
        provinceAdapter.notifyDataSetChanged();
        if (recyclerView == null) {
            return;
        }
        recyclerView.setAdapter(level == 0 ? provinceAdapter : level == 1 ? cityAdapter : areaAdapter);
        int selected = picked[level];
        if (selected >= 0) {
            recyclerView.scrollToPosition(selected);
        }
        for (int i = 0; i < tabs.length; i++) {
            List<AddressBean> list = listOf(i);
            // && binds before ||, so the first tab always shows and the others show only when
            // their parent is picked and their list has entries.
            boolean visible = i == 0 || picked[i - 1] >= 0 && !list.isEmpty();
            tabs[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            tabs[i].setText(picked[i] >= 0 ? list.get(picked[i]).getName() : getContext().getString(R.string.areapicker_choose));
            tabs[i].setSelected(i == level);
        }
    }

    private static void clearStatus(List<AddressBean> list) {
        if (list == null) {
            return;
        }
        for (AddressBean bean : list) {
            bean.setStatus(false);
        }
    }
}

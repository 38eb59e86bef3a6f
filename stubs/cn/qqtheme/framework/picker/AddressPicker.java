// Replacement of AndroidPicker (cn.qqtheme.framework): linked province / city / county wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

public class AddressPicker extends WheelPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final List<Province> provinces = new ArrayList<>();
    private boolean hideProvince;
    private boolean hideCounty;
    private float[] columnWeights = {1f, 1f, 1f};
    private int provinceIndex, cityIndex, countyIndex;
    private OnAddressPickListener listener;
    private WheelView provinceView, cityView, countyView;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        if (provinces != null) {
            this.provinces.addAll(provinces);
        }
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Weights of the shown columns, left to right. */
    public void setColumnWeight(float... weights) {
        columnWeights = weights;
    }

    /** Selects by name; names are compared trimmed and may be prefixes such as "浙江" for "浙江省". */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = Math.max(0, find(provinces, province));
        List<City> cities = cities();
        cityIndex = Math.max(0, find(cities, city));
        countyIndex = Math.max(0, find(counties(), county));
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    private static int find(List<? extends Area> list, String name) {
        if (name == null || name.trim().isEmpty()) {
            return -1;
        }
        String n = name.trim();
        for (int i = 0; i < list.size(); i++) {
            String area = list.get(i).getAreaName();
            if (area != null && (area.equals(n) || area.startsWith(n) || n.startsWith(area))) {
                return i;
            }
        }
        return -1;
    }

    private List<City> cities() {
        return provinces.isEmpty() ? new ArrayList<>() : provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? new ArrayList<>() : cities.get(Math.min(cityIndex, cities.size() - 1)).getCounties();
    }

    private static List<String> names(List<? extends Area> list) {
        List<String> names = new ArrayList<>();
        for (Area area : list) {
            names.add(area.getAreaName());
        }
        return names;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        provinceView = createWheelView();
        cityView = createWheelView();
        countyView = createWheelView();
        int column = 0;
        if (!hideProvince) {
            layout.addView(provinceView, params(column++));
        }
        layout.addView(cityView, params(column++));
        if (!hideCounty) {
            layout.addView(countyView, params(column));
        }
        provinceView.setItems(names(provinces), provinceIndex);
        cityView.setItems(names(cities()), cityIndex);
        countyView.setItems(names(counties()), countyIndex);
        provinceView.setOnItemSelectListener(index -> {
            provinceIndex = index;
            cityIndex = 0;
            countyIndex = 0;
            cityView.setItems(names(cities()), 0);
            countyView.setItems(names(counties()), 0);
        });
        cityView.setOnItemSelectListener(index -> {
            cityIndex = index;
            countyIndex = 0;
            countyView.setItems(names(counties()), 0);
        });
        countyView.setOnItemSelectListener(index -> countyIndex = index);
        return layout;
    }

    private LinearLayout.LayoutParams params(int column) {
        float weight = column < columnWeights.length ? columnWeights[column] : 1f;
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
    }

    @Override
    protected void onSubmit() {
        if (listener == null || provinces.isEmpty()) {
            return;
        }
        Province province = provinces.get(provinceIndex);
        List<City> cities = province.getCities();
        City city = cities.isEmpty() ? null : cities.get(cityIndex);
        County county = null;
        if (!hideCounty && city != null && !city.getCounties().isEmpty()) {
            county = city.getCounties().get(countyIndex);
        }
        listener.onAddressPicked(province, city, county);
    }
}

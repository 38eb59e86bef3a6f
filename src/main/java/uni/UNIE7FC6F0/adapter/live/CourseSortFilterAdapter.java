/*
 * Renders course filter groups, each a title above a horizontal tag list, and keeps the chosen
 * tags per group in a TreeMap keyed by the group's top key. Tapping a tag makes it the only
 * checked tag in its group, or clears it if it was already checked. The bean's check flag, the
 * check box and the map are updated together, and then the whole map goes to IFilterChange. One
 * adapter-wide click timestamp debounces taps across every group.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.EquipmentAdapterType;
import uni.UNIE7FC6F0.bean.CourseFilterBean;

public class CourseSortFilterAdapter extends BaseQuickAdapter<CourseFilterBean, BaseViewHolder> {

    public CourseSortFilterAdapter(List<CourseFilterBean> list, IFilterChange iFilterChange) {
        super(R.layout.item_course_filter, list);
        this.iFilterChange = iFilterChange;
    }

    private Map<String, Set<CourseFilterBean.TagBean>> selectFilter = new TreeMap<>();
    private long equipmentTime = 0L;
    private IFilterChange iFilterChange;

    @Override
    protected void convert(BaseViewHolder holder, CourseFilterBean courseFilterBean) {
        TextView tvTypeName = holder.getView(R.id.tv_tag_name);
        RecyclerView rvTag = holder.getView(R.id.rv_equipment);
        tvTypeName.setText(courseFilterBean.getTopName());
        // A new inner adapter is built on each bind, so the click lambda captures this row's bean
        // and tag list.
        EquipmentAdapterType equipmentAdapter = new EquipmentAdapterType(R.layout.item_equipment_type, courseFilterBean.getTagInfo());

        rvTag.setNestedScrollingEnabled(false);
        rvTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTag.setAdapter(equipmentAdapter);

        equipmentAdapter.setOnItemClickListener((a, v, i) -> {
            // 500ms 内的重复点击忽略
            long now = System.currentTimeMillis();
            // The timestamp is one field shared by all rows, so the window also blocks taps in
            // other groups.
            if (now - equipmentTime <= 500) {
                return;
            }
            equipmentTime = now;

            CheckBox cbType = v.findViewById(R.id.type_cb);
            if (!cbType.isChecked()) {
                // This runs only when the tapped box is about to become checked: every other
                // checked box in the group is cleared, along with its bean flag and map entry.
                // getViewByPosition returns null for tags without a bound view, and those are
                // skipped.
                for (int k = 0; k < equipmentAdapter.getData().size(); k++) {
                    CheckBox ck = (CheckBox) equipmentAdapter.getViewByPosition(k, R.id.type_cb);
                    if (ck != null && ck.isChecked()) {
                        ck.setChecked(false);
                        equipmentAdapter.getData().get(k).setCheck(false);
                        Set<CourseFilterBean.TagBean> set = selectFilter.get(courseFilterBean.getTopKey());
                        if(set != null){
                            set.remove(equipmentAdapter.getData().get(k));
                        }
                    }
                }
            }
            cbType.setChecked(!cbType.isChecked());
            // A group seen before updates its existing set; the first tap in a group creates a set
            // holding that tag.
            if (selectFilter.containsKey(courseFilterBean.getTopKey())) {
                Set<CourseFilterBean.TagBean> set = selectFilter.get(courseFilterBean.getTopKey());
                if (cbType.isChecked()) {
                    set.add(equipmentAdapter.getData().get(i));
                } else {
                    if(set != null){
                        set.remove(equipmentAdapter.getData().get(i));
                    }
                }
            } else {
                Set<CourseFilterBean.TagBean> cur = new HashSet<>();
                cur.add(equipmentAdapter.getData().get(i));
                selectFilter.put(courseFilterBean.getTopKey(), cur);
            }
            equipmentAdapter.getData().get(i).setCheck(cbType.isChecked());
            // The listener receives the live map field itself, so later taps change what it holds.
            iFilterChange.change(selectFilter);
        });
    }

    public interface IFilterChange {
        void change(Map<String, Set<CourseFilterBean.TagBean>> selectFilter);
    }
}

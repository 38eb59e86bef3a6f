/*
 * Renders theme sections. Each row shows a theme title and a nested vertical list of up to three
 * of its courses, rebuilt with MainMeritItemAdapter on every bind. A "more" view appears when the
 * theme has three or more courses. Tapping a nested course opens WebViewActivity with a WebBean
 * holding the course id and ApiEngine.CourseInfo.
 */
package uni.UNIE7FC6F0.adapter;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.bean.MainMeritBean;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

public class MainMeritAdapter extends BaseQuickAdapter<MainMeritBean, BaseViewHolder> {
    public MainMeritAdapter(int layoutResId, @Nullable List<MainMeritBean> data) {
        super(layoutResId, data);
        // Registering the "more" view lets an OnItemChildClickListener set on this adapter receive
        // its taps.
        addChildClickViewIds(R.id.merit_more_tv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MainMeritBean item) {
        helper.setText(R.id.title_tv, item.getName());
        RecyclerView itemRv = helper.getView(R.id.item_rv);

        List<MainMeritBean.ThemeCourseBean> allData = item.getThemeCoursePOS();
        List<MainMeritBean.ThemeCourseBean> data;

        // Show at most three courses per theme
        if (allData.size() >= 3) {
            // subList is a view over the bean's own list, not a copy. With exactly three courses
            // the "more" view still appears.
            data = allData.subList(0, 3);
            helper.setVisible(R.id.merit_more_tv, true);
        } else {
            data = allData;
            helper.setVisible(R.id.merit_more_tv, false);
        }
        MainMeritItemAdapter meritItemAdapter = new MainMeritItemAdapter(R.layout.burn_rv_item, data);

        itemRv.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRv.setAdapter(meritItemAdapter);
        // Nested scrolling is turned off so the outer list handles scrolling and the inner list
        // stays at full height.
        itemRv.setNestedScrollingEnabled(false);
        meritItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // The position indexes the full course list, which lines up with the shown rows
            // because the sublist starts at index 0.
            intent.putExtra("data", new WebBean(item.getThemeCoursePOS().get(position).getId(), ApiEngine.CourseInfo));
            getContext().startActivity(intent);
        });
    }
}

/*
 * Binds a home feed of section rows, each holding a nested RecyclerView whose adapter is rebuilt
 * on every bind from the row's MainMeritBean. The row's view type picks the section: 0 is a
 * vertical course list, 1 a horizontal plan strip, 2 a themed block with a header image, and 3 a
 * two-column grid of live videos. Course taps open WebViewActivity with the course id, and plan
 * taps open CoursePlanActivity. The more links open RecommendCourseActivity with a formType naming
 * the section kind plus the theme's id, name and cover, while video taps go to the optional
 * IClickVideo callback.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorlerel.utils.DisplayUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.plan.MainPlanAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.bean.LiveActionBean;
import uni.UNIE7FC6F0.bean.MainMultiEntity;
import uni.UNIE7FC6F0.bean.PlanMainBean;
import uni.UNIE7FC6F0.view.main.RecommendCourseActivity;
import uni.UNIE7FC6F0.view.plan.CoursePlanActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

public class MainMultiAdapter extends BaseMultiItemQuickAdapter<MainMultiEntity, BaseViewHolder> {

    /**
     * Host screen used to start every activity launched from the rows.
     */
    private Activity activity;
    /**
     * Only read when the course more link is tapped, to choose the analytics source tag.
     */
    private String equipmentId;
    /**
     * Stays null when the three-argument constructor is used, so taps on live video tiles then do
     * nothing.
     */
    private IClickVideo iClickVideo;

    public MainMultiAdapter(List<MainMultiEntity> data, Activity activity, String equipmentId) {
        super(data);
        this.activity = activity;
        this.equipmentId = equipmentId;

        // Types 0, 1 and 3 share the title, more link and list layout and differ only in how
        // convert fills it; type 2 has its own layout with a header image.
        addItemType(0, R.layout.item_main_multi);
        addItemType(1, R.layout.item_main_multi);
        addItemType(2, R.layout.item_main_theme);
        addItemType(3, R.layout.item_main_multi);
    }

    /**
     * Registers the same four view types as the other constructor and also stores the video tap
     * callback.
     */
    public MainMultiAdapter(List<MainMultiEntity> data, Activity activity, String equipmentId, IClickVideo iClickVideo) {
        super(data);
        this.activity = activity;
        this.equipmentId = equipmentId;
        this.iClickVideo = iClickVideo;

        addItemType(0, R.layout.item_main_multi);
        addItemType(1, R.layout.item_main_multi);
        addItemType(2, R.layout.item_main_theme);
        addItemType(3, R.layout.item_main_multi);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMultiEntity item) {
        // The type comes from the bound entity and selects one of the four layouts registered in
        // the constructors.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case 0:
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_more = helper.getView(R.id.tv_more);
                RecyclerView rv_recommend = helper.getView(R.id.rv_list);

                tv_title.setText(item.getMainMeritBean().getName());
                tv_more.setText("查看更多");
                // The more link shows only when the bean's total exceeds three, so a total of 3
                // hides it and 4 shows it; the bean's total is used here, not the size of the
                // bound list.
                helper.setGone(R.id.tv_more, !(item.getMainMeritBean().getTotal() > 3));

                List<CourseDetailBean> meritRecommendList = item.getMainMeritBean().getThemeCoursePOS();
                // A new child adapter is created on every bind; its gradient flag is never set
                // here, so rows use the normal gradient shape.
                MainRecommendAdapter coursePlanAdapter = new MainRecommendAdapter(R.layout.history_rv_item, meritRecommendList);
                Context context = getContext();
                rv_recommend.setLayoutManager(new LinearLayoutManager(context));
                rv_recommend.setAdapter(coursePlanAdapter);
                // With nested scrolling off, the vertical child list does not scroll by itself and
                // the outer feed handles the scrolling.
                rv_recommend.setNestedScrollingEnabled(false);
                coursePlanAdapter.setOnItemClickListener((adapter, view, position) -> {
                    CourseDetailBean todayEntity = (CourseDetailBean) adapter.getData().get(position);
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("data", new WebBean(todayEntity.getId(), ApiEngine.CourseInfo));
                    activity.startActivity(intent);
                });

                //跳转到列表页
                tv_more.setOnClickListener(v -> {
                    // Analytics are sent only when App.isDebug is false; an empty equipmentId tags
                    // the event home_recommend, and any other value tags it home_equipment.
                    if (!App.isDebug(getContext())) {
                        Map<String, Object> eventParameters = new HashMap<>();
                        eventParameters.put("source", equipmentId.isEmpty() ? "home_recommend" : "home_equipment");
                        MobclickAgent.onEventObject(getContext(), "course_click", eventParameters);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("formType", "THEME_COURSE");
                    bundle.putString("theme_id", item.getMainMeritBean().getId());
                    bundle.putString("title", item.getMainMeritBean().getName());
                    bundle.putString("cover", item.getMainMeritBean().getCover());
                    Intent planIntent = new Intent(activity, RecommendCourseActivity.class);
                    planIntent.putExtras(bundle);
                    activity.startActivity(planIntent);
                });
                break;
            case 1:
                tv_title = helper.getView(R.id.tv_title);
                tv_more = helper.getView(R.id.tv_more);
                rv_recommend = helper.getView(R.id.rv_list);

                tv_title.setText(item.getMainMeritBean().getName());
                tv_more.setText("查看更多");
                // Visibility is updated only when the plan list is non-null; with a null list the
                // link keeps whatever visibility the holder already had.
                if (item.getMainMeritBean().getThemePlanPOS() != null) {
                    helper.setGone(R.id.tv_more, !(item.getMainMeritBean().getTotal() > 3));
                }

                tv_more.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("formType", "THEME_PLAN");
                    bundle.putString("theme_id", item.getMainMeritBean().getId());
                    bundle.putString("title", item.getMainMeritBean().getName());
                    bundle.putString("cover", item.getMainMeritBean().getCover());
                    Intent planIntent = new Intent(activity, RecommendCourseActivity.class);
                    planIntent.putExtras(bundle);
                    activity.startActivity(planIntent);
                });

                List<PlanMainBean> planMainBeans1 = item.getMainMeritBean().getThemePlanPOS();
                MainPlanAdapter mainPlanAdapter = new MainPlanAdapter(planMainBeans1);
                Context context1 = getContext();
                // A horizontal strip, so plans scroll sideways inside the row.
                rv_recommend.setLayoutManager(new LinearLayoutManager(context1, LinearLayoutManager.HORIZONTAL, false));
                rv_recommend.setAdapter(mainPlanAdapter);
                mainPlanAdapter.setOnItemClickListener((adapter, view, position) -> {
                    PlanMainBean planMainBean = mainPlanAdapter.getData().get(position);
                    CoursePlanActivity.startActivity(activity, planMainBean.getId(), 0);
                });
                break;
            case 2:
                rv_recommend = helper.getView(R.id.rv_list);
                // Padding of 12, 10, 12 and 12 dp is converted to pixels and applied again on
                // every bind.
                rv_recommend.setPadding(DisplayUtil.dp2px(12), DisplayUtil.dp2px(10), DisplayUtil.dp2px(12), DisplayUtil.dp2px(12));

                ImageView imageView = helper.getView(R.id.iv_img);
                // The header image comes from the bean's theme map, not from its cover.
                Glide.with(getContext()).load(item.getMainMeritBean().getThemeMap()).into(imageView);

                List<CourseDetailBean> themeCourses = item.getMainMeritBean().getThemeCoursePOS();

                MainThemeAdapter mainThemeAdapter = new MainThemeAdapter(themeCourses);
                Context context2 = getContext();
                rv_recommend.setLayoutManager(new LinearLayoutManager(context2));
                rv_recommend.setAdapter(mainThemeAdapter);
                rv_recommend.setNestedScrollingEnabled(false);
                mainThemeAdapter.setOnItemClickListener((adapter, view, position) -> {
                    CourseDetailBean courseDetailBean = mainThemeAdapter.getItem(position);
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("data", new WebBean(courseDetailBean.getId(), ApiEngine.CourseInfo));
                    activity.startActivity(intent);
                });
                // The theme layout uses its own more link id, which is never hidden, and opens the
                // THEME_COURSE list just as type 0 does.
                helper.getView(R.id.merit_more_tv).setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("formType", "THEME_COURSE");
                    bundle.putString("theme_id", item.getMainMeritBean().getId());
                    bundle.putString("title", item.getMainMeritBean().getName());
                    bundle.putString("cover", item.getMainMeritBean().getCover());
                    Intent planIntent = new Intent(activity, RecommendCourseActivity.class);
                    planIntent.putExtras(bundle);
                    activity.startActivity(planIntent);
                });
                break;
            case 3:
                // A null video list returns before any view is touched, so the row keeps whatever
                // the recycled holder or the layout default shows.
                if (item.getMainMeritBean().getLiveVideos() == null) {
                    return;
                }
                tv_title = helper.getView(R.id.tv_title);
                tv_more = helper.getView(R.id.tv_more);
                rv_recommend = helper.getView(R.id.rv_list);
                tv_title.setText(item.getMainMeritBean().getName());
                tv_more.setText("查看更多");
                // The threshold is two because the grid shows at most two tiles: 3 videos show the
                // link, 2 hide it.
                helper.setGone(R.id.tv_more, !(item.getMainMeritBean().getLiveVideos().size() > 2));
                tv_more.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("formType", "THEME_SCENE_VIDEO");
                    bundle.putString("theme_id", item.getMainMeritBean().getId());
                    bundle.putString("title", item.getMainMeritBean().getName());
                    bundle.putString("cover", item.getMainMeritBean().getCover());
                    Intent planIntent = new Intent(activity, RecommendCourseActivity.class);
                    planIntent.putExtras(bundle);
                    activity.startActivity(planIntent);
                });
                // The cast requires the list's parent in item_main_multi to be a LinearLayout; the
                // margins are written into the existing params object.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv_recommend.getLayoutParams();
                layoutParams.leftMargin = DisplayUtil.dp2px(7);
                layoutParams.rightMargin = DisplayUtil.dp2px(7);
                layoutParams.bottomMargin = DisplayUtil.dp2px(16);

                int size = item.getMainMeritBean().getLiveVideos().size();
                List<LiveActionBean.Records> liveVideos = item.getMainMeritBean().getLiveVideos();
                // subList is a view backed by the bean's own list; for example, 5 videos bind only
                // the first 2.
                if (size > 2) {
                    liveVideos = liveVideos.subList(0, 2);
                }
                MainVideoAdapter mainVideoAdapter = new MainVideoAdapter(R.layout.layout_live_video, liveVideos);
                Context context3 = getContext();
                // Two columns, so the at most two tiles fill a single row.
                rv_recommend.setLayoutManager(new GridLayoutManager(context3, 2));
                rv_recommend.setAdapter(mainVideoAdapter);
                mainVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (iClickVideo != null) {
                        // The record passed on comes from the trimmed list, so its position lines
                        // up with the tile that was tapped.
                        iClickVideo.onClick(mainVideoAdapter.getData().get(position));
                    }
                });
                break;
        }
    }

    /**
     * Implemented by the host to react to a tapped live video record.
     */
    public interface IClickVideo {
        void onClick(LiveActionBean.Records record);
    }
}

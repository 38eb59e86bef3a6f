/*
 * Shows a paged list of courses for one equipment tab, with a sort toggle, filter tags, and
 * pull-to-refresh with load-more. initUi wires the listeners and, when a tab is known, asks the
 * presenter for the filter groups (model 77) and the first course page (model 2). Every course
 * request goes through getData. It writes paging, sort and equipment id into the shared
 * typeHashMap, which also carries the chosen filter tag ids. Callers set pager and refresh before
 * getData, because onSucceed later reads refresh to decide between replacing and appending the
 * list. Filter groups are cut to three, with a footer that expands or collapses the rest.
 */
package uni.UNIE7FC6F0.view.main;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.utils.DisplayUtil;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.CourseSortFilterAdapter;
import uni.UNIE7FC6F0.adapter.live.CourseStoreChildAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.bean.CourseDetailBean;
import uni.UNIE7FC6F0.bean.CourseFilterBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.bean.CourseStoreTabBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.view.course.CourseDateActivity;
import uni.UNIE7FC6F0.view.course.UserAppointmentActivity;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

/*
 * 直播课 - 课程库页面
 */
public class CourseStoreChildFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * List of filter groups, backed by courseFilterBeans.
     */
    @BindView(R.id.recyclerView)
    RecyclerView rv_filter;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.toggle)
    RadioGroup toggle;
    /**
     * List of courses, filled from model-2 responses.
     */
    @BindView(R.id.history_rv)
    RecyclerView history_rv;
    @BindView(R.id.tv_select_item)
    TextView tv_select_item;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.fl_filter)
    FrameLayout fl_filter;

    private CourseStoreChildAdapter adapter;
    private CourseSortFilterAdapter courseSortFilterAdapter;
    /**
     * Height of ll_filter, refreshed on each layout pass and used as the divisor for the filter
     * bar's fade.
     */
    private int filter_height = 0;

    /**
     * Request parameters for the course list. The filter callback clears it, so getData puts
     * paging, sort and equipment keys back on every call.
     */
    private final HashMap<String, Object> typeHashMap = new HashMap<>();
    /**
     * Backing list shared with courseSortFilterAdapter; when collapsed it holds only the first
     * three groups.
     */
    private List<CourseFilterBean> courseFilterBeans = new ArrayList<>();
    private boolean refresh = true;                                                                      //判断是否刷新or加载
    /**
     * One-based page number sent as "current".
     */
    private int pager = 1;

    /**
     * While null, getData does nothing and no request is made in initUi.
     */
    private CourseStoreTabBean courseStoreTabBean;

    /**
     * Android re-creates fragments through this constructor. The tab bean then comes back from the
     * arguments in initUi.
     */
    public CourseStoreChildFragment() {
    }

    /**
     * Stores the tab in the field and also under "data" in the arguments, so initUi can restore it
     * after the fragment is re-created.
     */
    public CourseStoreChildFragment(CourseStoreTabBean courseStoreTabBean) {
        this.courseStoreTabBean = courseStoreTabBean;
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", courseStoreTabBean);
        setArguments(arguments);
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    //初始化View 和 数据
    @Override
    protected void initUi() {
        // After re-creation the field is null, so the tab is read back from the arguments.
        if (courseStoreTabBean == null && getArguments() != null) {
            courseStoreTabBean = (CourseStoreTabBean) getArguments().getSerializable("data");
        }
        typeHashMap.put("sortType", 1);
        tv_select_item.setOnClickListener(this);

        // Analytics events are sent only outside debug builds.
        if (getContext() != null && !App.isDebug(getContext())) {
            MobclickAgent.onEventObject(getContext(), "livecourse_load_success", null);
        }

        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
        view.findViewById(R.id.ll_go_live_list).setOnClickListener((v) -> {
            setIntent(CourseDateActivity.class, "", "");
        });
        if (isAdded()) {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(126)));
        }
        // These buffers are captured by the filter callback and reused across calls. Each one is
        // reset after its text is taken.
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer stringBuffer2 = new StringBuffer();
        // Example: a selection {"t": [id 3 "A", id 5 "B"]} gives "3,5," and "A · B · ". After the
        // trailing separators are cut, typeHashMap gets "t" mapped to "3,5" and the label shows "A
        // · B".
        courseSortFilterAdapter = new CourseSortFilterAdapter(courseFilterBeans, (hashMap) -> {
            Log.d("CourseStoreChildFragmen", "selectFilter : " + JSON.toJSONString(hashMap));
            // Clearing drops tag keys from the previous selection. It also drops sort and paging
            // keys, which getData puts back.
            typeHashMap.clear();
            for (String tag : hashMap.keySet()) {
                Collection<CourseFilterBean.TagBean> tagBeans = hashMap.get(tag);
                for (CourseFilterBean.TagBean tagBean : tagBeans) {
                    stringBuffer.append(tagBean.getName());
                    stringBuffer.append(" · ");
                    stringBuffer2.append(tagBean.getId());
                    stringBuffer2.append(",");
                }
                // A tag with no selected items adds no key, so it is not sent.
                if (!TextUtils.isEmpty(stringBuffer2)) {
                    stringBuffer2.substring(0, stringBuffer2.length() - 1);
                    typeHashMap.put(tag, stringBuffer2.substring(0, stringBuffer2.length() - 1));
                    stringBuffer2.setLength(0);
                }
            }
            // The separator " · " is three characters long, hence the cut of 3. With nothing
            // selected, the label asks the user to tap it to return to the top.
            if (!TextUtils.isEmpty(stringBuffer)) {
                tv_select_item.setText(stringBuffer.substring(0, stringBuffer.length() - 3));
                stringBuffer.setLength(0);
            } else {
                tv_select_item.setText("点击返回顶部");
            }
            // A new filter restarts at page 1 and replaces the list.
            pager = 1;
            refresh = true;
            getData();
        });
        rv_filter.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_filter.setAdapter(courseSortFilterAdapter);
        // Fires on every global layout, keeping filter_height in step with the filter bar's
        // current size.
        rv_filter.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (ll_filter != null) {
                filter_height = ll_filter.getHeight();
            }
        });
        adapter = new CourseStoreChildAdapter(new ArrayList<>());
        history_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        history_rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if (!App.isDebug(getContext())) {
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("source", "class_library_homepage");
                MobclickAgent.onEventObject(getContext(), "course_click", eventValue);
            }

            // The cast assumes each adapter item is a CourseDetailBean. Its id and
            // ApiEngine.CourseInfo are passed to WebViewActivity through a WebBean.
            CourseDetailBean courseDetailBean = (CourseDetailBean) adapter.getData().get(position);
            setIntent(WebViewActivity.class, new WebBean(courseDetailBean.getId(), ApiEngine.CourseInfo));
        });
        adapter.setEmptyView(R.layout.layout_cousefragment_empty);
        srl.setEnableFooterTranslationContent(true);
        srl.setEnableScrollContentWhenLoaded(false);//是否在加载完成时滚动列表显示新的内容
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and appends it.
                refresh = false;                                                                     //加载更多
                pager++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh = true;                                                                      //刷新
                pager = 1;
                getData();
            }
        });

        // Changing the sort restarts from page 1 and replaces the list.
        toggle.setOnCheckedChangeListener((group, checkedId) -> {
            pager = 1;
            refresh = true;
            getData();
        });

        if (courseStoreTabBean != null) {
            // Fetches the filter groups for this tab's type id; the reply arrives as model 77.
            presenter.queryCourse(courseStoreTabBean.getTypeId());
            getData();
        }

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, with a filter height of 200 px, a scroll of 100 px gives alpha 0.5.
                // At 200 px or more the value reaches 1 or above.
                float alpha = (float) scrollY / filter_height;
                fl_filter.setAlpha(alpha);
            }
        });
    }

    private void getData() {
        if (courseStoreTabBean == null) {
            return;
        }

        // Ten courses per page.
        typeHashMap.put("size", 10);                                                    //分页加载
        typeHashMap.put("current", pager);
        // The rb_new button selects sort 1; any other checked button selects sort 2.
        typeHashMap.put("sortType", toggle.getCheckedRadioButtonId() == R.id.rb_new ? 1 : 2);     //最新上线 | 最多学习
        typeHashMap.put("equipmentIds", courseStoreTabBean.getTypeId());                                       //器材ID
        // The 2 tags the request so onSucceed handles the reply in case 2.
        presenter.getCourseList(typeHashMap, 2);
    }

    /**
     * Inflates a fresh empty-state layout, without a parent, on each call.
     */
    public View getEmptyView() {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
    }


    @Override
    public void onFail(String msg) {
        ToastUtils.show(msg);
        // Both spinners are stopped so a failed request does not leave the indicator running.
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        if (baseResponse.getStatus() == 200) {
            switch (baseResponse.getModel()) {
                case 2:
                    // On refresh the old items are removed before the new page is added; on
                    // load-more they are kept.
                    if (refresh) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    CourseListBean courseListBean = (CourseListBean) baseResponse.getData();
                    // An empty page marks the end, so the footer stops offering load-more.
                    if (courseListBean.getRecords().size() == 0) {
                        srl.finishLoadMoreWithNoMoreData();
                    }
                    adapter.addData(courseListBean.getRecords());
                    break;                                                                    //课程集合
                case 77:                                                                                         //筛选项
                    // filterBeans keeps every group from the reply, while courseFilterBeans is
                    // trimmed below. Expanding later copies the extra groups from filterBeans.
                    List<CourseFilterBean> filterBeans = (List<CourseFilterBean>) baseResponse.getData();
                    courseFilterBeans.addAll(filterBeans);
                    // Example: with 5 groups, the footer is added and the list is cut to 3.
                    // Expanding adds groups 3 and 4 at the end, and collapsing removes from the
                    // end until 3 remain.
                    if (courseFilterBeans.size() > 3) {
                        TextView textView = new TextView(getContext());
                        textView.setGravity(Gravity.CENTER);
                        textView.setText("展开全部");
                        textView.setTextColor(Color.parseColor("#4C5362"));
                        textView.setTextSize(10);
                        textView.setCompoundDrawablePadding(DisplayUtil.dp2px(6));
                        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_expand);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(null, null, drawable, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        params.bottomMargin = DisplayUtil.dp2px(8);
                        textView.setLayoutParams(params);
                        courseSortFilterAdapter.addFooterView(textView);
                        while (courseFilterBeans.size() > 3) {
                            courseFilterBeans.remove(courseFilterBeans.size() - 1);
                        }
                        textView.setOnClickListener((view) -> {
                            // The list's size tells the current state: more than three means
                            // expanded, so this tap collapses.
                            if (courseFilterBeans.size() > 3) {
                                textView.setText("展开全部");
                                Drawable drawable1 = getContext().getResources().getDrawable(R.mipmap.icon_expand);
                                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                textView.setCompoundDrawables(null, null, drawable1, null);
                                while (courseFilterBeans.size() > 3) {
                                    courseSortFilterAdapter.removeAt(courseFilterBeans.size() - 1);
                                }
                            } else {
                                textView.setText("收起全部");
                                Drawable drawable1 = getContext().getResources().getDrawable(R.mipmap.icon_receive_gray);
                                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                textView.setCompoundDrawables(null, null, drawable1, null);
                                for (int i = 3; i < filterBeans.size(); i++) {
                                    courseSortFilterAdapter.addData(courseFilterBeans.size(), filterBeans.get(i));
                                }
                            }
                        });
                    }
                    // Redraws the filter list after the groups were added and trimmed.
                    courseSortFilterAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (baseResponse.getStatus() == 401 || baseResponse.getStatus() == 403) {
            setIntent(LoginAutoActivity.class);
            activity.finish();
        }
        // Both spinners are stopped after every reply, whatever its status.
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.title_tv:
                setIntent(UserAppointmentActivity.class);
                break;
            case R.id.tv_select_item:
                // The selected-filter label scrolls the page back to the top.
                scrollView.smoothScrollTo(0, 0);
                break;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_courses_store_child;
    }
}

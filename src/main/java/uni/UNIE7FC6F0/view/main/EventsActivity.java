/*
 * Shows a paged, refreshable list in one of two modes chosen by the "status" int extra. Mode 0
 * lists events through the presenter's getData, and any other value lists participated records
 * through getHistoryActivity. Each mode builds its own adapter and an SmRecyclerViewManager whose
 * refresh and load-more callbacks set page and call the presenter. The presenter answers through
 * onEventsSuccess or onParticipateSuccess, and both feed sm.load. Tapping a row in either mode
 * goes through go, which builds a WebBean and opens a web view page, while in mode 0 the header's
 * right button reopens this activity with status 1.
 */
package uni.UNIE7FC6F0.view.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.WebBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.ChallengeUserAdapter;
import uni.UNIE7FC6F0.adapter.activity.EventsAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.bean.ActivityTrainBean;
import uni.UNIE7FC6F0.bean.EventsBean;
import uni.UNIE7FC6F0.listener.OnRefreshAndLoadMoreListener;
import uni.UNIE7FC6F0.mvp.contract.EventsContract;
import uni.UNIE7FC6F0.mvp.persenter.EventsPresenter;
import uni.UNIE7FC6F0.utils.SmRecyclerViewManager;

/**
 * 活动赛事
 */
public class EventsActivity extends BaseActivity<EventsPresenter> implements EventsContract {

    /**
     * Display mode read from the intent. 0 builds the events list and any other value builds the
     * participated list; it stays 0 when no extras arrive.
     */
    private int status = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EventsAdapter adapter;
    private ChallengeUserAdapter turnAdapter;
    private SmRecyclerViewManager sm;
    /**
     * Page last requested from the presenter. It is reset to 1 on refresh and set to the manager's
     * page number on load more.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.activity_events;
    }

    @Override
    protected void initUi(View view) {
        // Extras can be absent when the activity is started without a bundle, in which case the
        // default mode 0 applies.
        if (getIntent() != null && getIntent().getExtras() != null) {
            status = getIntent().getExtras().getInt("status", 0);
        }

        if (status == 0) {
            initEvents();
        } else {
            initParticipate();
        }
    }

    private void initEvents() {
        showBackArrow("活动赛事");
        // The right header button is shown and given a click listener only in this mode, and
        // setOnClick reacts to its id.
        head_right_ll.setVisibility(View.VISIBLE);
        head_right_ll.setOnClickListener(this);
        return_right_image.setVisibility(View.GONE);
        return_right_tv.setText("我参与的");
        return_right_tv.setTextColor(Color.parseColor("#333333"));
        adapter = new EventsAdapter(new ArrayList<>());
        sm = new SmRecyclerViewManager.Builder().setAdapter(adapter)
                .setRecyclerView(recyclerView).setRefreshLayout(refreshLayout)
                .setEmptyView(getEmptyView(R.mipmap.base_icon_empty_list, "暂无数据"))
                .setListener(new OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        presenter.getData(page);
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        EventsBean.RecordsDTO bean = adapter.getItem(position);
                        go(bean.getType(), bean.getId(), bean.getOnlineStatus());
                    }

                    @Override
                    public void onLoadMore(int pageNum) {
                        // pageNum comes from the manager, so page follows it rather than being
                        // counted up here.
                        page = pageNum;
                        presenter.getData(page);
                    }
                }).create(this);
    }

    private void initParticipate() {
        showBackArrow("我参与的");
        turnAdapter = new ChallengeUserAdapter(new ArrayList<>());
        // Same wiring as initEvents but with the participated adapter, a different empty text and
        // getHistoryActivity as the data source. For each run of initUi only one of adapter and
        // turnAdapter is created.
        sm = new SmRecyclerViewManager.Builder().setAdapter(turnAdapter)
                .setRecyclerView(recyclerView).setRefreshLayout(refreshLayout)
                .setEmptyView(getEmptyView(R.mipmap.base_icon_empty_list, "暂无参与的活动"))
                .setListener(new OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        presenter.getHistoryActivity(page);
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        ActivityTrainBean.Records bean = turnAdapter.getItem(position);
                        go(bean.getType(), bean.getId(), bean.getOnlineStatus());
                    }

                    @Override
                    public void onLoadMore(int pageNum) {
                        page = pageNum;
                        presenter.getHistoryActivity(page);
                    }
                }).create(this);
    }

    /**
     * Picks the page URL. Type 3 always uses the H5 activity URL and leaves challenge unset. Any
     * other type chooses by status: 1 gives the start URL, 2 gives the progress URL, and any other
     * value, such as 0 or 3, gives the end URL; the bean is then marked as a challenge.
     */
    private void go(int type, String id, int status) {
        WebBean bean;
        if (type == 3) {
            bean = new WebBean(id, AppConstant.INSTANCE.getURL_ACTIVITY_H5());
        } else {
            bean = new WebBean(id, status == 1 ? AppConstant.INSTANCE.getURL_ACTIVITY_START() : (status == 2 ? AppConstant.INSTANCE.getURL_ACTIVITY_PROGRESS() : AppConstant.INSTANCE.getURL_ACTIVITY_END()));
            bean.setChallenge(true);
        }
        new RouterConstant.AWebViewActivity().go(this, bean);
    }

    @Override
    protected void setOnClick(View v) {
        if (v.getId() == R.id.head_right_ll) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            // Starts a second instance of this activity in participated mode instead of switching
            // the current list.
            setIntent(EventsActivity.class, bundle);
        }
    }

    @Override
    protected EventsPresenter onCreatePresenter() {
        return new EventsPresenter(this);
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onEventsSuccess(EventsBean bean) {
        // A null response is loaded as an empty list rather than skipped, so sm.load is called on
        // every success.
        if (bean == null) {
            sm.load(new ArrayList<>());
        } else {
            sm.load(bean.getRecords());
        }
    }

    @Override
    public void onParticipateSuccess(ActivityTrainBean bean) {
        if (bean == null) {
            sm.load(new ArrayList<>());
        } else {
            sm.load(bean.getRecords());
        }
    }
    @Override
    public void onSucceed(Object data) {

    }
}

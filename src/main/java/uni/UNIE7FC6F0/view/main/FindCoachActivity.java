/*
 * Lists coaches in a two-column grid with pull-to-refresh and paging, backed by
 * FindCoachPresenter, whose onSucceed results are handed to the SmRecyclerViewManager. Refresh on
 * creation is turned off. Instead, every onResume resets to page 1 and reloads, so the list is
 * fetched again whenever the screen comes back to the front. Tapping a coach opens CoachActivity
 * with its id. A child click toggles follow state: unfollowing asks for confirmation in a dialog,
 * following happens at once, and both update the row locally right after the presenter call.
 */
package uni.UNIE7FC6F0.view.main;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.interfaces.DialogListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.coach.FindCoachAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.FindCoachBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.listener.OnRefreshAndLoadMoreListener;
import uni.UNIE7FC6F0.mvp.persenter.FindCoachPresenter;
import uni.UNIE7FC6F0.utils.SmRecyclerViewManager;
import uni.UNIE7FC6F0.view.user.coach.CoachActivity;

/**
 * 找教练
 */
public class FindCoachActivity extends BaseActivity<FindCoachPresenter> implements BaseView<FindCoachBean> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FindCoachAdapter adapter;
    private SmRecyclerViewManager sm;
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.activity_find_coach;
    }

    @Override
    protected void onResume() {
        // Relies on initUi having run first, since sm is created there. page and the manager's own
        // page counter are reset together so they agree.
        super.onResume();
        page = 1;
        sm.setPage(1);
        presenter.getData(page);
    }

    @Override
    protected void initUi(View ui) {
        showBackArrow("找教练");
        adapter = new FindCoachAdapter(new ArrayList<>());
        // The first load comes from onResume, which is why refresh on creation is turned off here.
        sm = new SmRecyclerViewManager.Builder().setLayoutManager(new GridLayoutManager(this, 2)).setAdapter(adapter).setOpenCreateRefresh(false)
                .setRecyclerView(recyclerView).setRefreshLayout(refreshLayout)
                .setEmptyView(getEmptyView(R.mipmap.base_icon_empty_list, "暂无数据", ""))
                .setListener(new OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        presenter.getData(page);
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        FindCoachBean.RecordsDTO bean = adapter.getItem(position);
                        setIntent(CoachActivity.class, bean.getId());
                    }

                    @Override
                    public void onItemChildClick(View view, int position) {
                        FindCoachBean.RecordsDTO bean = adapter.getItem(position);
                        // isFollow is compared as the string "1". Any other value, including null,
                        // counts as not followed and takes the follow branch.
                        if ("1".equals(bean.getIsFollow())) {
                            //取消关注
                            new DialogNetWork.Builder()
                                    .setContent(getString(R.string.cancel_subscribe_hint))
                                    .setReturn(getString(R.string.cancel))
                                    .setContinue(getString(R.string.affirm))
                                    .Build(FindCoachActivity.this, new DialogListener() {
                                        @Override
                                        public void onClock(Dialog dialog, int index) {
                                            dialog.dismiss();
                                            // Only index 1 unfollows. Any other index just closes
                                            // the dialog.
                                            if (index == 1) {
                                                presenter.unBind(bean.getId(), "0");
                                                // The row is set to "0" and redrawn right after the
                                                // request is sent, without waiting for the
                                                // presenter's answer.
                                                adapter.getItem(position).setIsFollow("0");
                                                adapter.notifyItemChanged(position);
                                            }
                                        }
                                    }).show();
                        } else {
                            //关注
                            presenter.unBind(bean.getId(), "1");
                            // Following skips confirmation. The same unBind call is sent with "1",
                            // and the row is updated the same way.
                            adapter.getItem(position).setIsFollow("1");
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onLoadMore(int pageNum) {
                        page = pageNum;
                        presenter.getData(page);
                    }
                }).create(this);
    }

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected FindCoachPresenter onCreatePresenter() {
        return new FindCoachPresenter(this);
    }

    @Override
    public void onSucceed(FindCoachBean bean) {
        sm.load(bean.getRecords());
    }

    @Override
    public void onFail(String msg) {

    }
}

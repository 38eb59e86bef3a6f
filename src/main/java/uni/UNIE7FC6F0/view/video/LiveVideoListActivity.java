/*
 * Shows a paged, pull-to-refresh list of live actions for one equipment type id, which comes from
 * the "param" extra unless the launching URI carries a non-empty "id" query parameter. Refresh and
 * load-more listeners ask the presenter for a page. onSucceed and onFail share the current and
 * refresh fields to merge pages, undo a failed page advance and stop the indicators. Tapping an
 * item opens the live screen at once when the device type is connected. Otherwise a reused dialog
 * offers to connect, through the equipment list or a search, or to watch anyway, and videoPosition
 * carries the tapped index into its callbacks.
 */
package uni.UNIE7FC6F0.view.video;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import cn.lorlerel.interfaces.DialogOnclickListener;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.LiveActionAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.bean.LiveActionBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.mvp.persenter.LiveActionPresenter;
import uni.UNIE7FC6F0.view.equipment.EquipmentListActivity;
import uni.UNIE7FC6F0.view.equipment.SearchEquipmentActivity;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.views.NetErrorView;

public class LiveVideoListActivity extends BaseActivity<LiveActionPresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.ll_content)
    FrameLayout ll_content;
    @BindView(R.id.rv_live_action)
    RecyclerView rv_live_action;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Page number sent to the presenter. It starts at 1, load-more advances it before the request,
     * onSucceed replaces it with the page the server reports, and onFail steps it back.
     */
    private int current = 1;
    /**
     * True while the pending request came from pull-to-refresh. onSucceed then clears the old
     * rows, and onFail does not roll the page back.
     */
    private boolean refresh = true;
    private NetErrorView netErrorView;
    LiveActionAdapter actionAdapter;
    String equipTypeId;
    ClientManager clientManager;
    DialogNetWork dialogNetWork;

    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.live_action_title);
        showShawDown();
        clientManager = ClientManager.getInstance();
        actionAdapter = new LiveActionAdapter(R.layout.item_live_action, new ArrayList<LiveActionBean.Records>());
        rv_live_action.setLayoutManager(new LinearLayoutManager(this));
        rv_live_action.setAdapter(actionAdapter);


        // A non-empty "id" in the launching URI overrides this extra.
        equipTypeId = getIntent().getStringExtra("param");
        Uri uri = getIntent().getData();
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
            equipTypeId = uri.getQueryParameter("id");
        }

        // Without an id the screen closes before any listener is set or any request is made.
        if (TextUtils.isEmpty(equipTypeId)) {
            finish();
            return;
        }
        srl.autoRefresh();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh = false;
                // Pre-increment: if page 2 is loaded, this asks for page 3, and onFail turns it
                // back to 2 if that request fails.
                presenter.getLiveAction(++current, equipTypeId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                refresh = true;
                presenter.getLiveAction(current, equipTypeId);
            }
        });

        actionAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // A non-empty string from hasConnect counts as connected for this equipment type.
            String connect = clientManager.hasConnect(equipTypeId);
            // Stored in a field because the dialog and its callbacks are built only once. The
            // callbacks read this field to reach the latest tapped item, not the one tapped when
            // the dialog was first created.
            videoPosition = position;
            if (!TextUtils.isEmpty(connect)) {
                LiveVideoActivity.startLiveActivity(this, actionAdapter.getData().get(position));
            } else {
                // The dialog is built on the first unconnected tap only. Later taps just replace
                // its text with the newly tapped item's name.
                if (dialogNetWork == null) {
                    dialogNetWork = new DialogNetWork.Builder()
                            .setContinue("连接设备").setReturn("暂不连接")
                            .setContent("当前还未连接" + actionAdapter.getData().get(position).getEquipName() + "!")
                            .Build(LiveVideoListActivity.this, new DialogOnclickListener() {
                                @Override
                                public void Cancel() {
                                    // Cancel still opens the live screen for the last tapped item,
                                    // without connecting first.
                                    LiveVideoActivity.startLiveActivity(LiveVideoListActivity.this,
                                            actionAdapter.getData().get(videoPosition));
                                }

                                @Override
                                public void Affirm() {
                                    // If MAC addresses are already known for this type, Affirm
                                    // opens the user's equipment list. Otherwise it opens the
                                    // device search, in both cases with the tapped item's own
                                    // equipment type id.
                                    if (clientManager.getMacs(equipTypeId).size() > 0) {
                                        EquipmentListActivity.startActivityForResult(
                                                LiveVideoListActivity.this, ActivityFrom.LiveVideoList,
                                                actionAdapter.getData().get(videoPosition).getEquipTypeId(),
                                                "", "我的设备");
                                    } else {
                                        SearchEquipmentActivity.startActivityForResult(
                                                LiveVideoListActivity.this, ActivityFrom.Normal,
                                                actionAdapter.getData().get(videoPosition).getEquipTypeId(), "");
                                    }
                                    dialogNetWork.dismiss();
                                }
                            });
                } else {
                    dialogNetWork.setContent("当前还未连接" + actionAdapter.getData().get(position).getEquipName());
                }
                dialogNetWork.show();
            }
        });
    }

    /**
     * Index into the adapter's data of the last tapped item. It is read by the dialog callbacks.
     */
    int videoPosition = 0;


    @Override
    protected int setContentView() {
        return R.layout.activity_list_live_video;
    }

    @Override
    protected void setOnClick(View v) {
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected LiveActionPresenter onCreatePresenter() {
        return new LiveActionPresenter(this);
    }

    @Override
    public void onFail(String msg) {
        // The error view appears only when there are no rows, so rows already loaded stay visible
        // after a failed load-more. It is created once, and its click retries the current page.
        if (actionAdapter.getData().isEmpty()) {
            if (netErrorView == null) {
                netErrorView = new NetErrorView(this);
                netErrorView.setOnClickListener(v -> presenter.getLiveAction(current, equipTypeId));
            }
            // A view with no parent is not attached yet. This check keeps repeated failures from
            // adding it to the container twice.
            if (netErrorView.getParent() == null) {
                ll_content.addView(netErrorView);
            }
        }
        ToastUtils.show(msg);
        // A failed load-more gives back the page number it advanced, so the next attempt asks for it again.
        if (!refresh && current > 1) current--;
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    @Override
    public void onSucceed(BaseResponse response) {

        // Only status 200 counts as data. Other statuses show the message and finish the refresh and
        // load indicators.
        if (response.getStatus() == 200) {
            ll_content.removeView(netErrorView);
            // Old rows are cleared on a refresh, and also whenever the server reports page 1. That
            // way a retry from the error view, even after a load-more, replaces the list instead
            // of appending to it.
            if (refresh) actionAdapter.getData().clear();
            LiveActionBean liveActionBean = (LiveActionBean) response.getData();
            // Syncing with the server's page means the next load-more asks for the page after the
            // one actually received.
            current = liveActionBean.getCurrent();
            if (current == 1) actionAdapter.getData().clear();
            // An empty page marks the list as complete, so load-more stops firing until the next
            // refresh.
            if (!liveActionBean.getRecords().isEmpty()) {
                actionAdapter.addData(liveActionBean.getRecords());
                srl.finishLoadMore();
                srl.finishRefresh();
            } else {
                srl.finishRefresh();
                srl.finishLoadMoreWithNoMoreData();
            }
        } else {
            ToastUtils.show(response.getMessage());
            srl.finishLoadMore();
            srl.finishRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a showing dialog so its window does not outlive the destroyed activity.
        if (dialogNetWork != null && dialogNetWork.isShowing()) {
            dialogNetWork.dismiss();
        }
    }

}

/*
 * Shows the user's messages in a paged list from UserPresenter.getMessageList, ten per page, with
 * pull-to-refresh and load-more on one SmartRefreshLayout. The refrsh flag set by each listener
 * tells onSucceed whether to replace or append, and pager holds the next page to request. Tapping
 * a row routes by the message's platform: platform 1 switches on businessType, platform 2 on
 * afterOpen, and any other value or unmatched case does nothing.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.WebBean;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.user.MessageAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.MessageBean;
import uni.UNIE7FC6F0.mvp.persenter.UserPresenter;

public class MessageActivity extends BaseActivity<UserPresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.message_rv)
    RecyclerView message_rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Next page to request; a refresh resets it to 1 and each successful result moves it on, so a
     * non-empty first load leaves it at 2.
     */
    private int pager = 1;
    private MessageAdapter adapter;
    private boolean refrsh = false;

    @Override
    protected UserPresenter onCreatePresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initUi(View savedInstanceState) {
        showBackArrow(R.string.message_title);
    }

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
        message_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(R.layout.item_message, new ArrayList<>());
        adapter.setEmptyView(getEmptyView(R.mipmap.base_icon_empty_message, "暂无消息"));
        message_rv.setAdapter(adapter);
        // The first page is requested before the refresh listener is attached, with refrsh still
        // false, so its result is handled as a load-more.
        presenter.getMessageList(pager, 10);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refrsh = false;
                presenter.getMessageList(pager, 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pager = 1;
                refrsh = true;
                presenter.getMessageList(pager, 10);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            MessageBean item = (MessageBean) adapter.getData().get(position);

            if (item.getPlatform() == 1) {
                switch (item.getBusinessType()) {
                    case 1:
                        new RouterConstant.RouterCourseDetailActivity().go(this, item.getIosExtra());
                        break;
                    case 2:
                        new RouterConstant.DataCenterActivity().go(this, false);
                        break;
                    case 5:
                        new RouterConstant.RouterVIPActivity().go(this, 10, null);
                        break;
                }
            } else if (item.getPlatform() == 2) {
                switch (item.getAfterOpen()) {
                    case 2:
                        // For afterOpen 2, content "1" opens the VIP screen and "2" posts 0 on the
                        // default EventBus and closes this screen; other content does nothing.
                        if (item.getAfterOpenContent().equals("1")) {
                            new RouterConstant.RouterVIPActivity().go(this, 10, null);
                        } if (item.getAfterOpenContent().equals("2")) {
                            EventBus.getDefault().post(0);
                            finish();
                        }
                        break;
                    case 3:
                        // Cases 3, 1, 6 and 7 all open AWebViewActivity with a WebBean built from
                        // the content; they differ in the second constructor argument and in
                        // whether the course or challenge flag is set.
                        WebBean webBean = new WebBean(item.getAfterOpenContent(), AppConstant.INSTANCE.getURL_COURSE_DETAILS());
                        webBean.setCourse(true);
                        new RouterConstant.AWebViewActivity().go(this, webBeanAddChannel(webBean));
                        break;
                    case 1:
                        WebBean webBean1 = new WebBean(item.getAfterOpenContent(), true);
                        webBean1.setCourse(true);
                        new RouterConstant.AWebViewActivity().go(this, webBeanAddChannel(webBean1));
                        break;
                    case 6:
                        WebBean webBean2 = new WebBean(item.getAfterOpenContent(), AppConstant.INSTANCE.getURL_ACTIVITY_START());
                        webBean2.setChallenge(true);
                        new RouterConstant.AWebViewActivity().go(this, webBeanAddChannel(webBean2));
                        break;
                    case 7:
                        new RouterConstant.AWebViewActivity().go(this, webBeanAddChannel(new WebBean(item.getAfterOpenContent(), AppConstant.INSTANCE.getURL_ACTIVITY_H5())));
                        break;
                }
            }
        });
    }

    /**
     * Sets channel 4 on the given bean and returns that same object so it can be passed inline to
     * the router.
     */
    private WebBean webBeanAddChannel(WebBean webBean) {
        webBean.setChannel(4);
        return webBean;
    }

    @Override
    public void onFail(@org.jetbrains.annotations.Nullable String msg) {
        // Both indicators are finished because a failure does not check whether a refresh or a
        // load-more was pending.
        CommonContextUtilsKt.toast(msg);
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    @Override
    public void onSucceed(BaseResponse response) {
        if (response.getStatus() == 200) {
            // The response data is read as a list of MessageBean for both refresh and load-more.
            List<MessageBean> data = (List<MessageBean>) response.getData();
            if (refrsh) {
                adapter.getData().clear();
                // A refresh clears old rows and, having reset pager to 1, leaves it at 2 for the
                // next load-more.
                pager++;
                srl.finishRefresh();
            } else {
                // An empty load-more page ends paging: the footer shows no more data, pager is not
                // advanced and nothing is added.
                if (data.isEmpty()) {
                    srl.finishLoadMoreWithNoMoreData();
                    return;
                } else {
                    pager++;
                    srl.finishLoadMore();
                }

            }
            adapter.addData(data);
        } else {
            // A non-200 status shows the server message and finishes whichever indicator is
            // running.
            CommonContextUtilsKt.toast(response.getMessage());
            srl.finishLoadMore();
            srl.finishRefresh();
        }
    }
}

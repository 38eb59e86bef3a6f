/*
 * Shows a coach's profile page: a header with avatar, cover, name, intro and a horizontal photo
 * strip, a follow button, a barrage message area, and one or two course tabs, each a CoachFragment
 * in a ViewPager2. initUi wires the listeners and asks the presenter for barrage data, while
 * onResume and pull-to-refresh request the coach info. Every presenter reply arrives in onSucceed
 * or onFail, which tell replies apart by data type or model code and update the views. The tab
 * list is built from the first info reply only, and currentIndex, shared by the tab, pager,
 * refresh and filter code, picks the fragment that the screen talks to.
 */
package uni.UNIE7FC6F0.view.user;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.lorlerel.adapter.TabPagerAdapter;
import cn.lorlerel.interfaces.DialogListener;
import cn.lorlerel.utils.DisplayUtil;
import cn.lorlerel.utils.StatusBarUtil;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.AlbumAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CoachBarrageDataBean;
import uni.UNIE7FC6F0.bean.CoachInfoBean;
import uni.UNIE7FC6F0.bean.CoachScreenBean;
import uni.UNIE7FC6F0.dialog.CoachScreenDialog;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.views.AppBarStateChangeListener;
import uni.UNIE7FC6F0.views.BarrageContentShowView;
import uni.UNIE7FC6F0.views.BarrageContentView;

public class CoachActivity extends BaseActivity<CoursePresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.return_title)
    TextView return_title;
    @BindView(R.id.head_right_fl)
    LinearLayout head_right_fl;
    @BindView(R.id.return_left_fl)
    FrameLayout return_left_fl;
    @BindView(R.id.bg_iv)
    ImageView bg_iv;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ivAvatarBg)
    ImageView ivAvatarBg;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvSubscribe)
    TextView tvSubscribe;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvCoachInfo)
    TextView tvCoachInfo;
    @BindView(R.id.recyclerViewPhotos)
    RecyclerView recyclerViewPhotos;
    @BindView(R.id.tvPhotosMore)
    TextView tvPhotosMore;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tvScreen)
    TextView tvScreen;
    @BindView(R.id.barrageContentShowView)
    BarrageContentShowView barrageContentShowView;
    @BindView(R.id.barrageContentView)
    BarrageContentView barrageContentView;

    /**
     * Coach id read from the "param" intent extra; it is sent with every info, follow and barrage
     * request.
     */
    private String id = "";
    /**
     * Latest coach info; it stays null until the first info reply, so the follow and album clicks
     * are ignored until then.
     */
    private CoachInfoBean coachInfoBean;
    private AlbumAdapter phoneAdapter;
    /**
     * Tab pages in tab order; setTab fills it once and it is not changed afterwards.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Position of the selected tab and page, kept equal by the tab listener and the pager
     * callback.
     */
    private int currentIndex = 0;



    @Override
    protected void initUi(View view) {
        StatusBarUtil.setAll(getWindow(), true);
        id = getIntent().getStringExtra("param");
        tvPhotosMore.setOnClickListener(this);
        tvSubscribe.setOnClickListener(this);
        tvScreen.setOnClickListener(this);

        // Only pull-to-refresh is used; the page has no load-more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getCoachInfo(id);
                // The tab list is refreshed only once setTab has built the fragments. Before the
                // first info response the list is empty, so no fragment can be looked up.
                if (!fragments.isEmpty()) {
                    getCurrentCoachFragment().onDataRefresh();
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Pager swiping is off and pull-to-refresh is on only while the header is fully
                // expanded; in any other state the two settings are swapped.
                if (state == State.EXPANDED) {
                    //展开状态
                    viewPager.setUserInputEnabled(false);
                    refreshLayout.setEnableRefresh(true);
                } else {
                    //折叠状态
                    viewPager.setUserInputEnabled(true);
                    refreshLayout.setEnableRefresh(false);
                }
            }

            @Override
            public void onStateChanged(int h) {
                // Maps the header offset to an alpha for the title bar: an offset of -500 px gives
                // 0.5 and -1000 px gives 1.0, so the bar fades in as the header collapses.
                float f = Math.abs(h) / 100.0f / 10.0f;
                bg_iv.setAlpha(f);
                return_title.setAlpha(f);
            }
        });


        // The photo strip starts empty and is filled from each info reply.
        phoneAdapter = new AlbumAdapter(R.layout.item_coach_album, new ArrayList<>());
        recyclerViewPhotos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewPhotos.setAdapter(phoneAdapter);

        initTabBar();

        initBarrage();
    }


    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.return_left_fl:
                finish();
                break;
            case R.id.tvPhotosMore:
                // Ignored until the coach info has loaded.
                if (coachInfoBean == null) {
                    return;
                }
                setIntent(CoachAlbumActivity.class, id);
                break;
            case R.id.tvScreen:
                // The filter belongs to the visible fragment, so the button does nothing before
                // the tabs exist.
                if (fragments.isEmpty()) {
                    return;
                }
                // The dialog opens with the current fragment's filter; picking an item updates the
                // label and hands the filter back to that same fragment.
                CoachScreenDialog dialog = new CoachScreenDialog(this, getCurrentCoachFragment().getCoachScreenBean(), new CoachScreenDialog.CoachScreenDialogListener() {
                    @Override
                    public void onItem(CoachScreenBean coachScreenBean) {
                        tvScreen.setText(coachScreenBean.getTitle());
                        getCurrentCoachFragment().setCoachScreenBean(coachScreenBean);
                    }
                });
                // Shown below the label, moved up by 20 dp.
                dialog.showAsDropDown(tvScreen, 0, DisplayUtil.dp2px(-20));
                break;
            case R.id.tvSubscribe:
                if (coachInfoBean == null) {
                    return;
                }
                // isFollow "1" means already followed. Unfollowing asks for confirmation first and
                // sends operation 0 only when the confirm button (item 1) is pressed, while
                // following sends operation 1 at once. Both go through presenter.unBind, and the
                // local state flips in onSucceed when the model 9 reply arrives.
                if ("1".equals(coachInfoBean.getIsFollow())) {
                    //已关注，点击取消
                    new DialogNetWork.Builder()
                            .setContent(getString(R.string.cancel_subscribe_hint))
                            .setReturn(getString(R.string.cancel))
                            .setContinue(getString(R.string.affirm))
                            .Build(CoachActivity.this, new DialogListener() {
                                @Override
                                public void onClock(Dialog dialog, int item) {
                                    dialog.dismiss();
                                    if (item == 1) {
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("coachId", id);
                                        params.put("operation", 0);
                                        presenter.unBind(params);
                                    }
                                }
                            }).show();
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("coachId", id);
                    params.put("operation", 1);
                    presenter.unBind(params);
                }
                break;
        }
    }

    /**
     * Casts the page at currentIndex; with an empty list the get throws, which is why callers
     * check fragments first.
     */
    private CoachFragment getCurrentCoachFragment() {
        return (CoachFragment) fragments.get(currentIndex);
    }
    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }


    @Override
    public void onFail(String str) {
        // Ends the refresh spinner for any reply, failed or not, since every request shares these
        // callbacks.
        refreshLayout.finishRefresh();
        XToast.normal(App.getContext(), str).show();
    }

    @Override
    public void onSucceed(BaseResponse result) {
        refreshLayout.finishRefresh();
        // Replies are told apart by data type first, then by model code: 9 is the follow toggle
        // and 79 the barrage data.
        if (result.getStatus() == 200) {
            if (result.getData() instanceof CoachInfoBean) {
                coachInfoBean = (CoachInfoBean) result.getData();
                Glide.with(this).load(coachInfoBean.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
                Glide.with(this).load(coachInfoBean.getCover()).into(ivAvatarBg);
                tvNickname.setText(coachInfoBean.getName());
                return_title.setText(coachInfoBean.getName());
                tvCoachInfo.setText(coachInfoBean.getIntroduce());
                // Followed shows a white outlined button with blue text; not followed shows a blue
                // filled button with white text.
                tvSubscribe.setBackgroundResource(coachInfoBean.getIsFollow().equals("1") ? R.drawable.shape25_white_stroke51 : R.drawable.shape25_blue_51);
                tvSubscribe.setTextColor(coachInfoBean.getIsFollow().equals("1") ? 0xFF51B7DC : 0xFFFFFFFF);
                tvSubscribe.setText(coachInfoBean.getIsFollow().equals("0") ? "关注" : "已关注");
                // Clearing before addData keeps the strip from growing each time onResume or a
                // refresh reloads the info.
                phoneAdapter.getData().clear();
                phoneAdapter.addData(coachInfoBean.getImages());
                // setTab acts only on the first info reply, so later replies leave the tab counts
                // as they were.
                setTab(coachInfoBean.getNumData());
            } else if(result.getModel() == 9){
                // Result code 901 tells the launching screen that the follow state changed.
                setResult(901);

                // The reply carries no new state, so the local flag is flipped and the button
                // restyled to match, with the same colors as the info branch.
                coachInfoBean.setIsFollow(coachInfoBean.getIsFollow().equals("0") ? "1" : "0");
                tvSubscribe.setBackgroundResource(coachInfoBean.getIsFollow().equals("0") ? R.drawable.shape25_blue_51 : R.drawable.shape25_white_stroke51);
                tvSubscribe.setTextColor(coachInfoBean.getIsFollow().equals("0") ? 0xFFFFFFFF : 0xFF51B7DC);
                tvSubscribe.setText(coachInfoBean.getIsFollow().equals("0") ? "关注" : "已关注");

            }else if(result.getModel() == 79){
                CoachBarrageDataBean coachBarrageDataBean = (CoachBarrageDataBean) result.getData();
                // The quick-send row is hidden when there are no preset messages; the message
                // stream is set either way.
                if (coachBarrageDataBean.getInteractInfos().size() > 0){
                    barrageContentView.setData(coachBarrageDataBean.getInteractInfos());
                    barrageContentView.setVisibility(View.VISIBLE);
                }else{
                    barrageContentView.setVisibility(View.GONE);
                }

                barrageContentShowView.setData(coachBarrageDataBean.getMessages());
            }
        } else {
            XToast.normal(App.getContext(), result.getMessage()).show();
        }
    }

    private void initTabBar() {
        return_title.setTextColor(0xFFFFFFFF);
        return_title.setAlpha(0f);
        return_title.setText(R.string.coach_title);
        head_right_fl.setVisibility(View.GONE);
        return_left_fl.setOnClickListener(this);
    }

    /**
     * The show view follows the activity lifecycle; the barrage data is fetched once here, not on
     * refresh.
     */
    private void initBarrage() {
        //添加生命周期观察者
        getLifecycle().addObserver(barrageContentShowView);
        presenter.getCoachBarrageData(id);
        barrageContentView.setBarrageContentViewSendListener(new BarrageContentView.BarrageContentViewSendListener() {
            @Override
            public void onSend(CoachBarrageDataBean.InteractInfosDTO data) {
                // Sending shows the text locally at once and posts the message id to the server
                // together with "2" and the coach id.
                barrageContentShowView.sendBarrage(data.getName());
                presenter.sendCoachBarrage(data.getId(), "2", id);
            }
        });
    }

    private void setTab(CoachInfoBean.NumData numData) {
        // This guard makes tab building happen once; fragments and tabs must stay in step, since
        // currentIndex indexes both.
        if (fragments.size() > 0) return;
        fragments.clear();
        // With live items, the live tab (type 2) sits at index 0 and the all-courses tab (type 1)
        // second; without them the single courses tab is index 0. For example, liveNum 3 and num
        // 12 give "直播预告(3)" then "所有课程(12)".
        if (numData.getLiveNum() > 0) {
            fragments.add(getChideFragment(2));
            tabLayout.addTab(tabLayout.newTab().setText("直播预告(" + numData.getLiveNum() + ")"));
            // Child 0 of the TabLayout is its tab strip; dividers are drawn between the tabs
            // there.
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_gray_vertical));
        }

        fragments.add(getChideFragment(1));
        tabLayout.addTab(tabLayout.newTab().setText("所有课程(" + numData.getNum() + ")"));

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        // Keeps every page attached offscreen, so all pages stay alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setSaveEnabled(true);

        // Tab clicks move the pager and pager swipes select the tab, which fires onTabSelected
        // again, so both paths end in tabText.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentIndex = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition(), true);
                tabText(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                tabLayout.getTabAt(position).select();
            }
        });
        // No selection event has fired yet, so the first tab is styled and the filter label set
        // here by hand.
        tabText(currentIndex);
    }

    private void tabText(int position) {
        // Reads the filter of the fragment at currentIndex, so callers set currentIndex before
        // calling.
        tvScreen.setText(getCurrentCoachFragment().getCoachScreenBean().getTitle());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Treats child 1 of each tab view as its label; all labels get the unselected style
            // first, then the one at position gets the selected style.
            TextView tv = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i)).getChildAt(1);
            tv.setTextAppearance(this, R.style.TabLayoutUnSelect);
        }
        TextView tv = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(position)).getChildAt(1);
        tv.setTextAppearance(this, R.style.TabLayoutSelect);
    }

    private Fragment getChideFragment(int type) {
        // Every page gets the activity's extras, including "param", plus a searchType that tells
        // which list it shows.
        Bundle bundle = getIntent().getExtras();
        bundle.putInt("searchType", type);
        Fragment articleFragment = new CoachFragment();
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Info is fetched on every resume, which covers the first load and also the return from
        // the album screen.
        presenter.getCoachInfo(id);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_coach;
    }
}

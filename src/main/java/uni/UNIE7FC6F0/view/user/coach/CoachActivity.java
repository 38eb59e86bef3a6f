/*
 * Shows one coach's profile screen. The coach id comes from the "param" extra, or from the "id"
 * query parameter when the intent carries a URI, and is sent with every presenter request, the
 * share-link call and each page fragment. Every presenter reply arrives in onSucceed, which tells
 * the profile, the follow toggle and the barrage data apart by payload type or model number. The
 * first profile reply builds the tabs and pages once; later replies only redraw the header. The
 * shared currentIndex ties the selected tab to the page that screening and pull-to-refresh act on.
 */
package uni.UNIE7FC6F0.view.user.coach;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evvevik.common.AppConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.interfaces.DialogListener;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.utils.ShareUtil;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.common.view.AppBarStateChangeListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.coach.AlbumAdapter;
import uni.UNIE7FC6F0.adapter.device.TabPagerAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseFragment;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CoachBarrageDataBean;
import uni.UNIE7FC6F0.bean.CoachInfoBean;
import uni.UNIE7FC6F0.bean.CoachScreenBean;
import uni.UNIE7FC6F0.dialog.CoachScreenDialog;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.views.BarrageContentShowView;
import uni.UNIE7FC6F0.views.BarrageContentView;

public class CoachActivity extends BaseActivity<CoursePresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.return_title)
    TextView return_title;
    @BindView(R.id.head_right_fl)
    LinearLayout head_right_fl;
    @BindView(R.id.return_left_fl)
    FrameLayout return_left_fl;
    @BindView(R.id.return_right_image)
    ImageView return_right_image;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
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
     * Holds the pending share-link request, so a new tap can cancel the previous one and onDestroy
     * can cancel whatever is still running.
     */
    private Disposable disposable;

    /**
     * Coach id for every request. initUi replaces the empty default, and a deep-link URI takes
     * priority over the "param" extra.
     */
    private String id = "";
    /**
     * Latest coach profile, null until the first profile reply. The share, album-link and follow
     * handlers check it before acting.
     */
    private CoachInfoBean coachInfoBean;
    private AlbumAdapter phoneAdapter;
    /**
     * Page fragments in tab order. Only setTab fills it, and only once, so a non-empty list also
     * means the tabs are already built.
     */
    private List<Fragment> fragments=new ArrayList<>();
    /**
     * Position of the selected tab and page. Both the tab listener and the page callback keep it
     * in step, and getCurrentCoachFragment reads it.
     */
    private int currentIndex=0;

    /**
     * Request body for the share-link call, reused across taps; each tap overwrites the same three
     * keys.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    @Override
    protected int setContentView() {
        return R.layout.activity_coach;
    }

    @Override
    protected void initUi(View v) {
        StatusBarUtil.setAll(getWindow(),true);
        // The intent is read before initBarrage runs at the end of this method, so the barrage
        // request already carries the right id.
        id = getIntent().getStringExtra("param");
        Uri uri = getIntent().getData();
        // When a URI is present it replaces the extra even if it has no "id" query key, in which
        // case getQueryParameter yields null.
        if (uri != null) {
            id = uri.getQueryParameter("id");
        }

        tvPhotosMore.setOnClickListener(this);
        tvSubscribe.setOnClickListener(this);
        tvScreen.setOnClickListener(this);
        return_right_image.setOnClickListener(this);

        refreshLayout.setEnableLoadMore(false);
        // Reloads the profile and asks the visible page to reload its own list. The spinner is
        // stopped later in onSucceed or onFail.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.getCoachInfo(id);
            getCurrentCoachFragment().onDataRefresh();
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (viewPager == null) {
                    return;
                }
                // While the header is fully expanded, vertical pulls go to refresh and page swipes
                // are blocked. Once it starts collapsing the two swap roles, so the gestures never
                // compete.
                if (state == State.EXPANDED) {
                    viewPager.setUserInputEnabled(false);
                    refreshLayout.setEnableRefresh(true);
                } else {
                    viewPager.setUserInputEnabled(true);
                    refreshLayout.setEnableRefresh(false);
                }
            }
            @Override
            public void onStateChanged(int verticalOffset) {
                if (bg_iv == null || return_title == null) {
                    return;
                }
                // The offset is divided by 1000, so the title and background fade in linearly. For
                // example, 500 px scrolled gives alpha 0.5, and full opacity comes at 1000 px.
                float alpha = Math.abs(verticalOffset) / 100f / 10f;
                bg_iv.setAlpha(alpha);
                return_title.setAlpha(alpha);
            }
        });

        phoneAdapter = new AlbumAdapter(R.layout.item_coach_album,new ArrayList<>());
        recyclerViewPhotos.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        recyclerViewPhotos.setAdapter(phoneAdapter);
        // Tapping any photo opens the whole album for this coach; the tapped position is ignored.
        phoneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                setIntent(CoachAlbumActivity.class,id);
            }
        });
        initTabBar();
        initBarrage();
    }

    public void dialogShow(String shareUrl) {
        // Opens the share sheet with the coach's title, name and avatar plus the server-built URL.
        // It does nothing until a profile has loaded.
        if (coachInfoBean == null) {
            return;
        }
        ShareUtil.INSTANCE.share(this, coachInfoBean.getTitle(), coachInfoBean.getName(), shareUrl, coachInfoBean.getAvatar());
    }
    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.return_left_fl:
                finish();
                break;
            case R.id.return_right_image:
                hashMap.put("url", AppConstant.INSTANCE.getURL_SHARE_COACH_PARAM());
                hashMap.put("type", 3);
                hashMap.put("id", id);
                // Cancelling the earlier request means only the latest tap's link can open a share
                // sheet.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                disposable = ApiEngine.getInstance().getApiService().getShareUrl(hashMap)
                        .compose(RxSchedulers.switchThread())
                        .subscribeWith(new BaseObserver<BaseResponse>() {
                            @Override
                            protected void onSuccess(BaseResponse response) {
                                // On status 200 the payload is cast to String and used as the
                                // share URL.
                                if (response.getStatus() == 200)
                                    dialogShow((String) response.getData());
                                else
                                    CommonContextUtilsKt.toast(response.getMessage());
                            }

                            @Override
                            protected void onFailure(String msg) {
                                CommonContextUtilsKt.toast(msg);
                            }
                        });
                break;
            case R.id.tvPhotosMore:
                if (coachInfoBean != null) {
                    setIntent(CoachAlbumActivity.class,id);
                }
                break;
            case R.id.tvScreen:
                // The dropdown starts from the visible page's current screening choice. Picking an
                // item updates the label and gives the choice to that page only, so each tab keeps
                // its own filter.
                CoachScreenDialog coachScreenDialog = new CoachScreenDialog(this, getCurrentCoachFragment().getCoachScreenBean(), new CoachScreenDialog.CoachScreenDialogListener() {
                    @Override
                    public void onItem(CoachScreenBean bean) {
                        tvScreen.setText(bean.getTitle());
                        getCurrentCoachFragment().setCoachScreenBean(bean);
                    }
                });
                // Anchored under tvScreen and shifted up by 20 dp.
                coachScreenDialog.showAsDropDown(tvScreen, 0, DisplayUtil.dp2px(-20f));
                break;
            case R.id.tvSubscribe:
                if (coachInfoBean == null) {
                    break;
                }
                // "1" means already followed. Unfollowing asks for confirmation and sends
                // operation 0 only when button 1 is pressed; following sends operation 1 at once.
                // Both replies reach the model 9 branch of onSucceed.
                if ("1".equals(coachInfoBean.getIsFollow())) {
                    new DialogNetWork.Builder()
                            .setContent(getString(R.string.cancel_subscribe_hint))
                            .setReturn(getString(R.string.cancel))
                            .setContinue(getString(R.string.affirm))
                            .Build(this, new DialogListener() {
                                @Override
                                public void onClock(Dialog dialog, int position) {
                                    dialog.dismiss();
                                    if (position == 1) {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("coachId", id);
                                        map.put("operation", 0);
                                        presenter.unBind(map);
                                    }
                                }
                            })
                            .show();
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("coachId", id);
                map.put("operation", 1);
                presenter.unBind(map);
                break;
        }
    }

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void onFail(String msg) {
        // Stops the spinner on any failed request, not only a pull-to-refresh.
        refreshLayout.finishRefresh();
        CommonContextUtilsKt.toast(msg);
    }

    @Override
    public void onSucceed(BaseResponse response) {
        refreshLayout.finishRefresh();
        // A 200 reply is routed by payload: a CoachInfoBean redraws the header, model 9 flips the
        // follow state, and model 79 fills the barrage views.
        if (response.getStatus() == 200) {
            if (response.getData() instanceof CoachInfoBean) {
                coachInfoBean = (CoachInfoBean) response.getData();
                Glide.with(this).load(coachInfoBean.getAvatar()).apply(Utils.getGlideCircleCropOptions()).into(ivAvatar);
                Glide.with(this).load(coachInfoBean.getCover()).into(ivAvatarBg);
                tvNickname.setText(coachInfoBean.getName());
                return_title.setText(coachInfoBean.getName());
                tvCoachInfo.setText(coachInfoBean.getIntroduce());
                // Background and color test for "1" while the text tests for "0", so a value that
                // is neither gets the unfollowed style with the "已关注" text.
                tvSubscribe.setBackgroundResource(coachInfoBean.getIsFollow().equals("1")?R.drawable.shape25_white_stroke17:R.drawable.shape32_blue_17);
                tvSubscribe.setTextColor(coachInfoBean.getIsFollow().equals("1")? 0xff17d2e3 : 0xffffffff);
                tvSubscribe.setText(coachInfoBean.getIsFollow().equals("0")?"关注":"已关注");
                // The album is cleared before refilling, so repeated loads from onResume or
                // refresh don't append duplicates.
                phoneAdapter.getData().clear();
                phoneAdapter.notifyDataSetChanged();
                phoneAdapter.addData(coachInfoBean.getImages());
                // After the first build setTab returns at once, so the counts shown in tab titles
                // stay as first loaded.
                setTab(coachInfoBean.getNumData());
            } else if (response.getModel() == 9){
                // Sets result code 520 on each follow or unfollow reply.
                setResult(520);
                // Flips the state locally instead of reloading the profile: "0" becomes "1" and
                // any other value becomes "0".
                coachInfoBean.setIsFollow(coachInfoBean.getIsFollow().equals("0")?"1":"0");
                tvSubscribe.setBackgroundResource(coachInfoBean.getIsFollow().equals("0")? R.drawable.shape32_blue_17 : R.drawable.shape25_white_stroke17);
                tvSubscribe.setTextColor(coachInfoBean.getIsFollow().equals("0")? 0xffffffff : 0xff17d2e3);
                tvSubscribe.setText(coachInfoBean.getIsFollow().equals("0")?"关注":"已关注");
            }else if (response.getModel() == 79){
                CoachBarrageDataBean barrageCoachBean = (CoachBarrageDataBean) response.getData();
                // The send bar shows only when there are preset messages to pick from; the
                // scrolling messages are set either way.
                if (barrageCoachBean.getInteractInfos().size() > 0){
                    barrageContentView.setData(barrageCoachBean.getInteractInfos());
                    barrageContentView.setVisibility(View.VISIBLE);
                }else {
                    barrageContentView.setVisibility(View.GONE);
                }
                barrageContentShowView.setData(barrageCoachBean.getMessages());
            }
        }else {
            CommonContextUtilsKt.toast(response.getMessage());
        }
    }

    //标题栏
    private void initTabBar() {
        // The title starts fully transparent and only fades in through the offset listener as the
        // header collapses.
        return_title.setTextColor(Color.WHITE);
        return_title.setAlpha(0f);
        return_title.setText(R.string.coach_title);
        iv_collect.setVisibility(View.GONE);
        head_right_fl.setVisibility(View.VISIBLE);
        return_left_fl.setOnClickListener(this);
    }

    /**
     * 弹幕对象
     */
    private void initBarrage() {
        // Ties the barrage view to the activity lifecycle, then requests barrage data once; the
        // reply lands in the model 79 branch.
        getLifecycle().addObserver(barrageContentShowView);
        presenter.getCoachBarrageData(id);
        barrageContentView.setBarrageContentViewSendListener(new BarrageContentView.BarrageContentViewSendListener() {
            @Override
            public void onSend(CoachBarrageDataBean.InteractInfosDTO dto) {
                // Shows the picked message locally at once, then posts its id with type "2" and
                // the coach id.
                barrageContentShowView.sendBarrage(dto.getName());
                presenter.sendCoachBarrage(dto.getId(),"2",id);
            }
        });
    }

    //选项卡切换

    private void setTab(CoachInfoBean.NumData numData) {
        // Tabs are built only from the first non-null count data.
        if (fragments.size()>0 || numData == null) return;

        // The live tab (searchType 2) exists only when its count is above 0, and then comes first;
        // the course tab (searchType 1) is always added. With a live count of 3 and 12 courses
        // there are two tabs, "直播预告(3)" then "所有课程(12)". A live count of 0 gives one tab.
        if (numData.getLiveNum() > 0) {
            fragments.add(getChideFragment(2));
            tabLayout.addTab(tabLayout.newTab().setText("直播预告(" + numData.getLiveNum() + ")"));
            // The TabLayout's first child is the strip holding the tab views; middle dividers
            // separate adjacent tabs.
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_gray_vertical));
        }
        fragments.add(getChideFragment(1));
        tabLayout.addTab(tabLayout.newTab().setText("所有课程(" + numData.getNum() + ")"));

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        // The limit equals the page count, so every page stays created and keeps its list and
        // filter across switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setSaveEnabled(true);
        // Selecting a tab scrolls the pager. A swipe selects the matching tab, which fires
        // onTabSelected, so both paths end in tabText.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentIndex=tab.getPosition();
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
                currentIndex=position;
                tabLayout.getTabAt(position).select();
            }

        });
        // Styles the first tab and sets the filter label at build time, before any selection event
        // fires.
        tabText(currentIndex);
    }

    //选项卡文字
    private void tabText(int position){
        //筛选文字更新
        tvScreen.setText(getCurrentCoachFragment().getCoachScreenBean().getTitle());
        //选中标题样式
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each tab view is taken as a LinearLayout whose child at index 1 is its TextView. All
            // tabs are reset to the unselected style before the chosen one is restyled.
            TextView selectTab = (TextView) (((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i)).getChildAt(1));
            selectTab.setTextAppearance(this, R.style.TabLayoutUnSelect);
        }
        TextView nowTab = (TextView) (((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(position)).getChildAt(1));
        nowTab.setTextAppearance(this, R.style.TabLayoutSelect);
    }

    private BaseFragment getChideFragment(int searchType) {
        // Each page gets the activity's extras, the coach id and its own searchType.
        Bundle bundle = getIntent().getExtras();
        // An activity started without extras still gets a bundle to carry the id and searchType.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("param", id);
        bundle.putInt("searchType", searchType);
        CoachFragment catalogFragment = new CoachFragment();
        catalogFragment.setArguments(bundle);
        return catalogFragment;
    }

    private CoachFragment getCurrentCoachFragment(){
        // Before the tabs exist this returns a new, unattached CoachFragment. The refresh listener
        // and the screening dialog therefore need no null check.
        return fragments.size()>0?(CoachFragment)fragments.get(currentIndex):new CoachFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start, so the first profile
        // request, and with it setTab, starts here.
        presenter.getCoachInfo(id);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels only the share-link request; presenter requests are left alone here.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

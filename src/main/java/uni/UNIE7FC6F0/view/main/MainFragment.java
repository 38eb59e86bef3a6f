/*
 * Shows the home screen as a row of tabs over a ViewPager2 with swiping turned off, with one page
 * per equipment type plus a leading "推荐" page. initUi starts a request for the type list. A
 * successful reply refills the shared lists equipmentTypeBeans and mutableItems, passes them to
 * App, and then builds or refreshes the pager. A failure swaps in a tappable retry view instead.
 * EventBus events can switch tabs or trigger a reload, and a one-time guide highlights the
 * add-device button before handing off to the recommended page's own guide.
 */
package uni.UNIE7FC6F0.view.main;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.lorlerel.utils.CodeUtil;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.SPUtils;
import cn.lorlerel.view.GlideApp;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.fragment.MainTabPagerAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import uni.UNIE7FC6F0.base.BasePresenter;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.bean.VideoConnectStatus;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.event.MainFragmentTab;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.view.equipment.AllTypeActivity;
import uni.UNIE7FC6F0.view.guide.AddDeviceGuide;
import uni.UNIE7FC6F0.views.NetErrorView;

/**
 * 主页️
 */
public class MainFragment extends BaseFragment {
    @BindView(R.id.main_fragment_tl)
    TabLayout main_fragment_tl;
    @BindView(R.id.main_fragment_vp2)
    ViewPager2 main_fragment_vp2;
    @BindView(R.id.fl_select)
    RelativeLayout fl_select;
    @BindView(R.id.iv_add_device)
    ImageView iv_add_device;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    /**
     * Links tab labels to pager pages; it is detached in onDestroyView.
     */
    private TabLayoutMediator mediator;
    /**
     * Holds only the most recent request, since each initEquipment call overwrites it;
     * onDestroyView disposes that one.
     */
    private Disposable disposable;
    /**
     * After each successful load, index 0 is the local "推荐" entry and the rest come from the
     * server. This same list object goes to the adapter and to App, and the load step only clears
     * and refills it.
     */
    private final List<EquipmentTypeBean> equipmentTypeBeans = new ArrayList<>();

    private MainTabPagerAdapter tabPagerAdapter;
    private NetErrorView netErrorView;

    /**
     * One item id per page, kept the same length as equipmentTypeBeans: a fixed value for the
     * first page, then System.currentTimeMillis()+i for each server type, so the ids within one
     * load are distinct.
     */
    private List<Long> mutableItems=new ArrayList<>();



    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_main;
    }


    @Override
    protected void initUi() {
        // Analytics are sent only when a context exists and the build is not a debug one.
        if (getContext()!=null && !App.isDebug(getContext())) {
            MobclickAgent.onEventObject(getContext(), "home_load_success", null);
        }

        fl_select.setOnClickListener(this);

        // false is forwarded as the isReConnect flag in the VideoConnectStatus event posted after
        // a successful load.
        initEquipment(false);
        // An intent extra "addDevice" opens the type picker right away, on top of loading the home
        // tabs.
        String param = activity.getIntent().getStringExtra("param");
        if (param != null) {
            if (param.equals("addDevice")) {
                AllTypeActivity.startActivity(activity, ActivityFrom.MainFragment);
            }
        }
    }


    /**
     * 初始化tabLayout 及viewpager
     */
    private void initViewpager() {
        // Created on each call and captured by the listener to give the selected tab its medium
        // weight.
        Typeface medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);

        // The first build sets up the adapter, listener and mediator once; later loads only notify
        // the adapter, because the lists were refilled in place.
        if (tabPagerAdapter == null) {
            tabPagerAdapter = new MainTabPagerAdapter(this,equipmentTypeBeans,mutableItems);
            main_fragment_vp2.setUserInputEnabled(false);
            // Keeps every page alive. The size is at least 1 here because the load step always
            // adds the "推荐" entry first, and ViewPager2 rejects a limit below 1 other than its
            // default.
            main_fragment_vp2.setOffscreenPageLimit(equipmentTypeBeans.size());
            main_fragment_vp2.setAdapter(tabPagerAdapter);
            //tabLayout的Tab的文字监听
            main_fragment_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Stores the selected type's id in CodeUtil.MainEquipment, which the mediator
                    // reads on later builds to pick the starting page. The isAdded checks guard
                    // getResources, which throws once the fragment is detached.
                    CodeUtil.MainEquipment = ((EquipmentTypeBean) App.getContext().getTab().get(tab.getPosition())).getId();
                    if (isAdded()){
                        TextView customView = (TextView) tab.getCustomView();
                        // Selected tabs become 24sp, medium weight and dark; unselected tabs go
                        // back to 16sp and the default typeface.
                        customView.setTextSize(24);
                        customView.setTextColor(getResources().getColor(R.color.black_333));
                        customView.setTypeface(medium);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (isAdded()){
                        TextView customView = (TextView) tab.getCustomView();
                        customView.setTextSize(16);
                        customView.setTypeface(Typeface.DEFAULT);
                        customView.setTextColor(getResources().getColor(R.color.black_6));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Called once per tab when the mediator attaches, and builds the TextView label for
            // that tab.
            mediator = new TabLayoutMediator(main_fragment_tl, main_fragment_vp2, ((TabLayout.Tab tab, int position) -> {
                //向tab里面添加文本
                TextView tabView = new TextView(getContext());
                String title = ((EquipmentTypeBean) App.getContext().getTab().get(position)).getTypeName();
                tabView.setGravity(Gravity.CENTER);
                // With no stored id, the pager goes to page 0. Otherwise it jumps to the page
                // whose id matches; for example, a stored id equal to the id at position 2 lands
                // on page 2.
                if (TextUtils.isEmpty(CodeUtil.MainEquipment)) {
                    main_fragment_vp2.setCurrentItem(0, false);
                } else {
                    if (CodeUtil.MainEquipment.equals(((EquipmentTypeBean) App.getContext().getTab().get(position)).getId())) {
                        main_fragment_vp2.setCurrentItem(position, false);
                    }
                }
                if (isAdded()){
                    tabView.setTextColor(getResources().getColor(R.color.black_6));
                    tabView.setText(title);
                    tabView.setTextSize(16);
                }

                tab.setCustomView(tabView);
            }));
            mediator.attach();
            // After attaching, the pager moves to page 1, the first server type, whenever there is
            // more than the leading entry. For example, 3 server types give 4 pages and page 1 is
            // shown.
            if (tabPagerAdapter.getItemCount() > 1) {
                main_fragment_vp2.setCurrentItem(1);
            }
        } else {
            tabPagerAdapter.notifyDataSetChanged();
        }

    }

    private void initEquipment(boolean isReConnect) {
        disposable = ApiEngine.getInstance().getApiService()
                .getEquipment()
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<List<EquipmentTypeBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<EquipmentTypeBean>> response) {
                        // Any earlier retry view is taken down once a reply arrives, whatever its
                        // status.
                        fl_content.removeView(netErrorView);

                        if (response.getStatus() == 200) {
                            // Both lists are cleared and refilled together so the i-th id lines up
                            // with the i-th type; for example, 2 server types give 3 entries in
                            // each list.
                            equipmentTypeBeans.clear();
                            mutableItems.clear();

                            mutableItems.add(999999L);


                            equipmentTypeBeans.add(new EquipmentTypeBean("推荐", ""));
                            List<EquipmentTypeBean> data = response.getData();

                            for (int i = 0; i < data.size(); i++) {

                                mutableItems.add(System.currentTimeMillis()+i);
                            }

                            equipmentTypeBeans.addAll(data);
                            /**
                             * 保存设备信息
                             */
                            if (equipmentTypeBeans.size() > 0) {
                                App.getContext().set(equipmentTypeBeans);
                            }
                            // Posted before the pager is built, and carries whether this load came
                            // from a reconnect.
                            EventBus.getDefault().post(new VideoConnectStatus(isReConnect));
                            initViewpager();
                        } else if (response.getStatus() == 401 || response.getStatus() == 403) {
                            //token 过期
                            if (!TextUtils.isEmpty(PreferenceManager.getInstance().getUserPreferences().getUserToken())) {
                                // For 401 or 403, the server message is shown only while a user
                                // token is stored; otherwise nothing is shown.
                                ToastUtils.show(response.getMessage());
                            }
                        } else {
                            ToastUtils.show(response.getMessage());
                        }

                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Removing first stops the single retry view from being added twice, since
                        // addView throws for a view that already has a parent.
                        fl_content.removeView(netErrorView);
                        ToastUtils.show(msg);
                        // Created once and reused; tapping it repeats the load with isReConnect
                        // set to false.
                        if (netErrorView == null) {
                            netErrorView = new NetErrorView(getActivity());
                            netErrorView.setOnClickListener(v -> {
                                initEquipment(false);
                            });
                        }

                        fl_content.addView(netErrorView);
                    }
                });
    }


    @Override
    protected void setOnClick(View v) {
        // The analytics event is tagged with source "homepage" and skipped in debug builds.
        if (v.getId() == R.id.fl_select) {
            if (getContext()!=null && !App.isDebug(getContext())) {
                Map<String, Object> map = new HashMap<>();
                map.put("source", "homepage");
                MobclickAgent.onEventObject(getContext(), "home_addequipment_click", map);
            }
            AllTypeActivity.startActivity(activity, ActivityFrom.MainFragment);
        }

    }


    /**
     * Indices at or beyond the tab count are ignored. Otherwise the pager switches without
     * animation and then posts VideoConnectStatus(true, true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void equipmentTab(MainFragmentTab tab) {
        if (tab != null) {
            if (tab.getIndex() < main_fragment_tl.getTabCount()) {
                main_fragment_vp2.setCurrentItem(tab.getIndex(), false);
                EventBus.getDefault().post(new VideoConnectStatus(true, true));
            }

        }
    }


    /**
     * Receives any Boolean posted on the default bus, and passes the value on as isReConnect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addEquipment(Boolean isReConnect) {
        initEquipment(isReConnect);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared CodeUtil.position to 0 each time the page resumes.
        if (CodeUtil.position != 0) {
            CodeUtil.position = 0;
        }
        // The GIF is reloaded on every resume with a loop count of 1, so it plays once each time.
        // Returning false from both callbacks lets Glide carry on and put the result into the view
        // itself.
        GlideApp.with(this).asGif().load(R.mipmap.gif_add_device).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource != null) {
                    //设置只播放一次
                    resource.setLoopCount(1);
                }
                return false;
            }


        }).into(iv_add_device);
    }


    @Override
    public void onDestroyView() {
        // Detaching and nulling the adapter means the next initViewpager after the view is
        // recreated builds a new adapter, listener and mediator for the new views.
        if (mediator != null) {
            mediator.detach();
        }
        tabPagerAdapter = null;

        // Cancels a pending request so its callbacks do not touch views that are being released.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroyView();

    }

    @Override
    public void createGuide() {
        // The flag defaults to true, so the guide appears until the user confirms it.
        if (SPUtils.getBooleanValue("sp_show_guide_add_device", true)) {

            // Posted so it runs after fl_select is laid out, which gives the guide real bounds to
            // highlight.
            fl_select.post(() -> showAddDeviceView());

        }

    }

    private void showAddDeviceView() {
        // Uses mask alpha 150. A padding of -25 draws the highlight smaller than fl_select, and
        // with auto-dismiss off only the submit button in AddDeviceGuide closes it.
        GuideBuilder builder = new GuideBuilder();


        // 高亮区域为圆形
        builder.setTargetView(fl_select)
                .setAlpha(150)
                .setHighTargetPadding(-25)
                .setAutoDismiss(false)
                .setHighTargetGraphStyle(1);

        AddDeviceGuide addDeviceGuide = new AddDeviceGuide();
        builder.addComponent(addDeviceGuide);
        Guide guide = builder.createGuide();


        guide.show(activity);

        // Submitting stores false so the guide never returns, clears the overlay, and then starts
        // the recommended page's guide if the pager still exists.
        addDeviceGuide.setSubmitClickListener(v -> {
            SPUtils.putBooleanValue("sp_show_guide_add_device", false);
            guide.clear();
            if (tabPagerAdapter != null) {
                tabPagerAdapter.getRecommendFragment().createGuide();
            }
        });
    }


}

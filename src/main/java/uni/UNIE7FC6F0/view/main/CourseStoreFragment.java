/*
 * Shows the course store as a ViewPager2 of pages built from a tab list fetched from the server,
 * with a TabLayout of custom text tabs that grow and darken when selected. initUi starts the
 * fetch. A successful response refills the tab list, and initViewpager then either builds the
 * adapter, tab listener and mediator or only refreshes the adapter. Each bean in the list carries
 * a selected flag that the tab listener moves to the current tab and that a sort popup reads. When
 * the popup is dismissed, the new order is saved, the pages are refreshed and the pager jumps to
 * the flagged tab, while a network failure puts a retry view over the content.
 */
package uni.UNIE7FC6F0.view.main;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.lorlerel.utils.CodeUtil;
import cn.lorlerel.utils.KasLog;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.SPUtils;

import com.alibaba.fastjson.JSON;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.live.CourseStorePagerAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CourseStoreTabBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;
import uni.UNIE7FC6F0.view.course.CourseSortPopupWindow;
import uni.UNIE7FC6F0.view.guide.CourseScreenGuide;
import uni.UNIE7FC6F0.views.NetErrorView;

/**
 * 课程商城
 */
public class CourseStoreFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {

    private static final String TAG = "CourseStoreFragment";

    @BindView(R.id.course_fragment_tl)
    TabLayout main_fragment_tl;
    @BindView(R.id.course_fragment_vp2)
    ViewPager2 course_fragment_vp2;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.fl_sort)
    FrameLayout fl_sort;

    private TabLayoutMediator mediator;
    private CourseStorePagerAdapter tabPagerAdapter;

    /**
     * This list object is handed to the pager adapter and the sort popup. Responses clear and
     * refill it in place, and the field is never reassigned.
     */
    private List<CourseStoreTabBean> equipmentTypeBeans = new ArrayList();

    private Disposable disposable;
    private NetErrorView netErrorView;
    /**
     * Set by the popup's dismiss handler and cleared by the next onTabSelected, which does not
     * move the selected flag while it is set.
     */
    private boolean isCancelReturn = false;
    CourseSortPopupWindow courseSortPopupWindow;

    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_course_store;
    }

    @Override
    protected void initUi() {
        fl_sort.setOnClickListener(this);
        KasLog.i(TAG, "initUi");
        initEquipment();
    }

    private void initViewpager() {

        // Created once per build and captured by the tab listener for the selected-tab style.
        Typeface tf = Typeface.create("sans-serif-medium", Typeface.NORMAL);

        // The adapter, tab listener and mediator are created on the first load of each view only.
        // Later loads just refresh the adapter, so listeners are never attached twice.
        if (null == tabPagerAdapter) {
            tabPagerAdapter = new CourseStorePagerAdapter(getChildFragmentManager(), getLifecycle(), equipmentTypeBeans);
            course_fragment_vp2.setUserInputEnabled(false);
            // Every page is kept alive, using the tab count at the first load. ViewPager2 rejects
            // a limit of 0, so at least 1 is used.
            course_fragment_vp2.setOffscreenPageLimit(Math.max(1, equipmentTypeBeans.size()));
            course_fragment_vp2.setAdapter(tabPagerAdapter);

            main_fragment_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (CourseStoreFragment.this.isAdded()) {
                        // The cast relies on the mediator having given every tab a TextView as its
                        // custom view.
                        TextView titleTxt = (TextView) tab.getCustomView();
                        titleTxt.setTextSize(18);
                        titleTxt.setTextColor(getResources().getColor(R.color.black_333));
                        titleTxt.setTypeface(tf);
                    }

                    // After the sort popup's dismiss sets isCancelReturn, the next tab change does
                    // not move the selected flag.
                    if (!isCancelReturn) {
                        // Clears only the first flagged bean, then flags the bean at the new tab's
                        // position, and refreshes the popup's adapter if the popup exists. For
                        // example, with tabs A, B, C and B flagged, choosing C leaves only C
                        // flagged.
                        for (CourseStoreTabBean bean : equipmentTypeBeans) {
                            if (bean.isSelected()) {
                                bean.setSelected(false);
                                break;
                            }
                        }
                        Log.e(TAG, JSON.toJSONString(equipmentTypeBeans));
                        equipmentTypeBeans.get(main_fragment_tl.getSelectedTabPosition()).setSelected(true);
                        if (null != courseSortPopupWindow) {
                            courseSortPopupWindow.updateAdapter();
                        }
                    }
                    isCancelReturn = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (CourseStoreFragment.this.isAdded()) {
                        TextView titleTxt = (TextView) tab.getCustomView();
                        titleTxt.setTextSize(14);
                        titleTxt.setTypeface(Typeface.DEFAULT);
                        titleTxt.setTextColor(getResources().getColor(R.color.black_6));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // For each position the mediator builds a centred TextView titled with that bean's
            // type name. The isAdded check avoids calling getResources on a detached fragment and
            // leaves the title empty in that case.
            mediator = new TabLayoutMediator(main_fragment_tl, course_fragment_vp2, (tab, position) -> {
                TextView titleTxt = new TextView(getContext());
                String title_tab = equipmentTypeBeans.get(position).getTypeName();
                titleTxt.setGravity(Gravity.CENTER);
                if (isAdded()) {
                    titleTxt.setTextColor(getResources().getColor(R.color.black_6));
                    titleTxt.setText(title_tab);
                    titleTxt.setTextSize(14);
                }
                tab.setCustomView(titleTxt);

            });
            mediator.attach();
        } else {
            // Later loads reuse the adapter. Because the list was refilled in place, a data change
            // notice is enough to rebuild the pages and, through the mediator, the tabs.
            tabPagerAdapter.notifyDataSetChanged();
        }
    }

    private void initEquipment() {

        // The subscription is kept so that onDestroyView can dispose it.
        disposable = ApiEngine.getInstance().getApiService()
                .getCourseStoreTabList()
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // Any earlier retry view is removed first, so a success after a failure
                        // uncovers the content.
                        fl_content.removeView(netErrorView);
                        if (baseResponse.getStatus() == 200) {
                            // The cast assumes the payload is a list of CourseStoreTabBean. An
                            // empty list still reaches initViewpager, where the page limit falls
                            // back to 1.
                            equipmentTypeBeans.clear();
                            equipmentTypeBeans.addAll((List) baseResponse.getData());
                            initViewpager();
                        } else if (baseResponse.getStatus() == 401 || baseResponse.getStatus() == 403) {//token过期
                            KasLog.e(TAG, "baseResponse.getMessage() : " + baseResponse.toString());
                            String userToken = PreferenceManager.getInstance().getUserPreferences().getUserToken();
                            // Expired or rejected sessions are reported only when a token is
                            // stored, so a user with no token sees no toast.
                            if (!TextUtils.isEmpty(userToken)) {
                                ToastUtils.show(baseResponse.getMessage());
                            }
                        } else {
                            KasLog.e(TAG, "baseResponse.getMessage() : " + baseResponse.toString());
                            ToastUtils.show(baseResponse.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        KasLog.i(TAG, "errorMsg : " + errorMsg);
                        // Removing before adding keeps a single retry view after repeated
                        // failures, since a view that already has a parent cannot be added again.
                        fl_content.removeView(netErrorView);
                        ToastUtils.show(errorMsg);
                        if (netErrorView == null) {
                            netErrorView = new NetErrorView(getActivity());
                            // The retry view is built once, and tapping it reruns the whole fetch.
                            netErrorView.setOnClickListener(view -> initEquipment());
                        }
                        fl_content.addView(netErrorView);
                    }
                });
    }

    @Override
    protected void setOnClick(View v) {
        if (v.getId() == R.id.fl_sort) {
            // The popup is created once, with the same list object, and reused, so its dismiss
            // listener runs after every sort session.
            if (null == courseSortPopupWindow) {
                courseSortPopupWindow = new CourseSortPopupWindow(getContext(), equipmentTypeBeans);
                courseSortPopupWindow.setOnDismissListener(() -> {
                    // On every dismiss the popup's sorted list is sent to the server as JSON.
                    // isCancelReturn is set before the adapter refresh so that the tab selection
                    // that follows does not move the selected flag.
                    presenter.sendUserEquipSort(JSON.toJSONString(courseSortPopupWindow.getSortedList()));
                    isCancelReturn = true;
                    if (null != tabPagerAdapter) {
                        tabPagerAdapter.notifyDataSetChanged();
                    }
                    for (CourseStoreTabBean bean : courseSortPopupWindow.getSortedList()) {
                        if (bean.isSelected()) {
                            // The jump waits 200 ms after the refresh. Its target is the flagged
                            // bean's index in the sorted list; for example, sorted [C, A, B] with
                            // A flagged moves the pager to 1.
                            course_fragment_vp2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    course_fragment_vp2.setCurrentItem(courseSortPopupWindow.getSortedList().lastIndexOf(bean));
                                }
                            }, 200);
                            break;
                        }
                    }
                });
            }
            courseSortPopupWindow.showAsDropDown(fl_sort);
        }
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {

    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null) {
            if (!App.isDebug(getContext())) {
                MobclickAgent.onEventObject(getContext(), "classlibrary_homepage", null);
            }
        }
        // A nonzero shared CodeUtil.position is put back to 0 each time this page resumes.
        if (CodeUtil.position != 0) {
            CodeUtil.position = 0;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the mediator and nulling the adapter send the next view through the first-load
        // branch of initViewpager with fresh views.
        if (null != mediator) {
            mediator.detach();
        }
        tabPagerAdapter = null;
        // Disposing the pending request stops its callbacks from reaching views released by this
        // teardown.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void createGuide() {
        // A missing preference counts as true, so the guide keeps appearing until it is confirmed
        // once. Posting defers building it to a later pass of the main thread, after the current
        // work.
        if (SPUtils.getBooleanValue("sp_show_guide_course_screen", true)) {
            fl_sort.post(() -> showGuideView());
        }
    }

    private void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(fl_sort)
                .setAlpha(190)
                .setHighTargetPadding(40)
                .setAutoDismiss(false)
                .setHighTargetGraphStyle(1);
        CourseScreenGuide component = new CourseScreenGuide();
        builder.addComponent(component);
        Guide guide = builder.createGuide();
        guide.show(activity);
        // With auto dismiss off, only the submit button closes the guide, and only then is the
        // preference set to false so that the guide never shows again.
        component.setSubmitClickListener(v -> {
            guide.clear();
            SPUtils.putBooleanValue("sp_show_guide_course_screen", false);
        });
    }
}

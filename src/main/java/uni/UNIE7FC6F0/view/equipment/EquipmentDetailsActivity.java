/*
 * Pages through the user's devices of one type, one EquipmentFragment each, with start and unbind
 * buttons acting on the selected page. Records come either from a single record in the intent or
 * from a presenter reply handled as model 19. When an ActivityFrom extra names a caller other than
 * the user device list, a header add action is shown, and if it is visible when the pager is built
 * a trailing EquipmentAddFragment page is added. records, fragments and nowPosition stay
 * index-aligned: the page callback moves nowPosition, the buttons read the record at it, and a
 * successful unbind (model 45) removes that index from both lists.
 */
package uni.UNIE7FC6F0.view.equipment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.lorlerel.utils.StatusBarUtil;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.fragment.FragmentAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.mvp.persenter.EquipmentPresenter;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;

/**
 * Device details display details of one or more devices
 */
public class EquipmentDetailsActivity extends BaseActivity<EquipmentPresenter>
    implements BaseView<BaseResponse>, EquipmentFragment.OnConnectStatusBack {

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.tvStart)
    TextView tvStart;

    @BindView(R.id.tvUnBind)
    TextView tvUnBind;

    private String activity_from;

    private TabLayoutMediator mediator;

    private String deviceType;

    private ArrayList<UserEquipmentBean.Records> records;

    private FragmentAdapter adapter;

    private DialogNetWork dialogNetWork;

    private DialogNetWork sameConnect;

    /**
     * Fade time in milliseconds for tvStart and tvUnBind when the pager moves onto or off the add
     * page.
     */
    private final long duration = 100;

    /**
     * Index of the selected device page; the page callback updates it only for positions below
     * records.size(), so it keeps the last device index while the add page is shown.
     */
    private int nowPosition = 0;

    /**
     * Reused for every unbind request; each confirmation overwrites all five keys before sending.
     */
    private final HashMap<String, Object> unBindMap = new HashMap<>();

    /**
     * Pages in pager order: one EquipmentFragment per record, followed by an optional
     * EquipmentAddFragment, so indices below records.size() match records.
     */
    final List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Uses request code 901; a null dataBean makes the screen fetch the user's devices of the
     * given type instead of showing a single record.
     */
    public static void startActivityFroResult(Activity context, ActivityFrom activityFrom,
                                              String type, Serializable dataBean) {
        if (context != null && activityFrom != null) {
            Intent intent = new Intent(context, EquipmentDetailsActivity.class);
            intent.putExtra("ActivityFrom", activityFrom.getActivityName());
            intent.putExtra("dataBean", dataBean);
            intent.putExtra("deviceType", type);
            context.startActivityForResult(intent, 901);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_equipment_details;
    }

    @Override
    protected void initUi(View view) {

        if (!App.isDebug(this)) {
            MobclickAgent.onEventObject(this, "equipment_details", null);
        }
        StatusBarUtil.darkMode(this, Color.parseColor("#F8F8FA"), StatusBarUtil.DEFAULT_ALPHA);
        initBar();

        dialogNetWork = new DialogNetWork.Builder()
            .setContent("确定与该设备解绑吗？").setContinue("确认解绑").setReturn("我再想想")
            .Build(this, () -> {
                // Skips the unbind when nowPosition is not below the device count.
                if (nowPosition >= records.size()) {
                    return;
                }
                unBindMap.put("id", records.get(nowPosition).getId());
                unBindMap.put("code", records.get(nowPosition).getCode());
                unBindMap.put("name", records.get(nowPosition).getName());
                unBindMap.put("updateType", "2");
                unBindMap.put("bindStatus", 0);
                // The dialog closes before the request; the reply arrives in onSucceed under model
                // 45.
                dialogNetWork.dismiss();
                presenter.unBindBluetoothEquipment(unBindMap, 45);
            });
        tvStart.setOnClickListener(this);
        tvUnBind.setOnClickListener(this);

    }



    /**
     * With a dataBean, the pager is built at once from that single record and the type is its
     * one-level type id; without one, the type extra is used and the pager waits for the
     * presenter's reply. initViewPage reads head_right_ll's visibility, so on the dataBean path it
     * sees the state from before the lines below run.
     */
    private void initBar() {
        Intent intent = getIntent();
        records = new ArrayList<>();
        UserEquipmentBean.Records dataBean = (UserEquipmentBean.Records) intent.getSerializableExtra("dataBean");
        if (dataBean != null) {
            records.add(dataBean);
            deviceType = dataBean.getOneLevelTypeId();
            initViewPage();
        } else {
            deviceType = intent.getStringExtra("deviceType");
            presenter.getUserEquipment(deviceType, "");
        }
        showBackArrow(ClientManager.getInstance().getDeviceTypeName(deviceType));
        rl_title.setBackgroundColor(Color.parseColor("#F8F8FA"));
        activity_from = intent.getStringExtra("ActivityFrom");
        // The header add action appears only when an ActivityFrom extra is present and names a
        // caller other than the user device list; its visibility then decides whether an add page
        // is built.
        if (activity_from != null) {
            if (!activity_from.equals(ActivityFrom.UserDeviceList.getActivityName())) {
                head_right_ll.setVisibility(View.VISIBLE);
                head_right_ll.setOnClickListener(this);
                return_right_image.setVisibility(View.GONE);
                return_right_tv.setText("添加设备");
            }
        }
    }


    /**
     * Builds the shared disconnect dialog, one page per record, an optional trailing add page, and
     * the tab and page-change wiring; it appends to fragments without clearing it.
     */
    private void initViewPage() {
        List<Integer> list = new ArrayList<>();
        int index = 0;
        String message = records.isEmpty() ? ClientManager.getInstance().getDeviceTypeName(deviceType) : records.get(0).getOneLevelTypeName();
        // The prompt text uses the first record's type name, or the screen's type name when the
        // user owns no device of this type.
        sameConnect = new DialogNetWork.Builder()
            .setContent("当前已连接" + message + "，是否断开连接?").setContinue("确定").setReturn("取消").Build(this, () -> {
                // The callback disconnects, waits 3.5 seconds and checks again; if still
                // connected, it disconnects once more and waits another 2.5 seconds. The loading
                // dialog can therefore stay up about 6 seconds before the current page is marked
                // disconnected and the start label is refreshed, while the toast below shows at
                // once.
                ClientManager.getInstance().disconnect(ClientManager.getInstance().hasConnect(deviceType));
                loadingDialog.show();
                sameConnect.dismiss();
                tvUnBind.postDelayed(() -> {
                    if (ClientManager.getInstance().isConnectStatus(ClientManager.getInstance().hasConnect(deviceType))) {
                        ClientManager.getInstance().disconnect(ClientManager.getInstance().hasConnect(deviceType));

                        tvUnBind.postDelayed(() -> {
                            loadingDialog.dismiss();
                            if (fragments.get(nowPosition) instanceof EquipmentFragment) {
                                ((EquipmentFragment) fragments.get(nowPosition)).setStatus(false);
                                connectStatus(false);
                            }
                        }, 2500);
                    } else {
                        loadingDialog.dismiss();
                        if (fragments.get(nowPosition) instanceof EquipmentFragment) {
                            ((EquipmentFragment) fragments.get(nowPosition)).setStatus(false);
                            connectStatus(false);
                        }
                    }
                }, 3500);

                ToastUtils.show("已断开连接!");
            });
        // Record pages get positions 0 to n-1 and index ends at n, the position then used for the
        // add page.
        for (UserEquipmentBean.Records records1 : records) {
            list.add(index);
            index++;
            fragments.add(new EquipmentFragment(records1, sameConnect));
        }

        // Tabs show only with at least one record and a visible header action; for example, two
        // records with the header shown give three pages and visible tabs.
        tabLayout.setVisibility((records.size() == 0 || head_right_ll.getVisibility() == View.GONE) ? View.GONE : View.VISIBLE);

        if (head_right_ll.getVisibility() == View.VISIBLE) {
            EquipmentAddFragment fragment = new EquipmentAddFragment();
            fragment.setParams(deviceType, sameConnect);
            fragments.add(fragment);
            list.add(index);
        }

        // The limit equals the page count, so every page stays created while the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        adapter = new FragmentAdapter(this, fragments, list);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position < records.size()) {
                    nowPosition = position;
                    connectStatus(false);
                }

                // Matches the add page only when it exists. With two records and an add page, size
                // 3 minus 1 gives position 2, the add page. Without it, size 2 minus 0 gives 2,
                // which no page has, so the buttons stay enabled.
                if (position == fragments.size() - (head_right_ll.getVisibility() == View.VISIBLE ? 1 : 0)) {
                    tvStart.animate().alpha(0.0f).setDuration(duration);
                    tvUnBind.animate().alpha(0.0f).setDuration(duration);
                    tvStart.setEnabled(false);
                    tvUnBind.setEnabled(false);
                } else {
                    tvStart.animate().alpha(1.0f).setDuration(duration);
                    tvUnBind.animate().alpha(1.0f).setDuration(duration);
                    tvStart.setEnabled(true);
                    tvUnBind.setEnabled(true);
                }
            }
        });
        // The tab configurer sets nothing, so tabs carry no titles and only track the current
        // page.
        mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
        });
        mediator.attach();
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tvStart:
                // If the current record's code is already connected, the record, its one-level
                // type id, 0 and "0" go to setIntentFree; otherwise the current page is asked to
                // connect, with analytics logged outside debug builds.
                if (ClientManager.getInstance().isConnectStatus(records.get(nowPosition).getCode())) {
                    setIntentFree(records.get(nowPosition),
                        records.get(nowPosition).getOneLevelTypeId(), 0, "0");
                } else {
                    if (!App.isDebug(this)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("source", "equipment_details");
                        MobclickAgent.onEventObject(this, "home_equipment_connect_click", map);
                    }
                    fragments.get(nowPosition).deviceConnect();
                }
                break;
            case R.id.head_right_ll:
                if (!App.isDebug(this)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("source", "equipment_details");
                    MobclickAgent.onEventObject(this, "home_addequipment_click", map);
                }
                // Same rule as EquipmentAddFragment: the search screen opens only when no device
                // of this type is connected; otherwise the user is offered a disconnect.
                if (TextUtils.isEmpty(ClientManager.getInstance().hasConnect(deviceType))) {
                    SearchEquipmentActivity
                        .startActivityForResult(this, ActivityFrom.MainFragment, deviceType, "");
                } else {
                    sameConnect.show();
                }
                break;
            case R.id.tvUnBind:
                dialogNetWork.show();
                break;
        }
    }

    public void connectStatus(boolean status) {
        // Returns early while tvStart is unbound.
        if (tvStart == null) return;

        if (status) {
            tvStart.setText("设备连接中");
        } else {
            // The bounds check covers an empty records list and an index left past the end after
            // an unbind.
            if (nowPosition < records.size()
                && ClientManager.getInstance().isConnectStatus(records.get(nowPosition).getCode())) {
                tvStart.setText("开启运动");
            } else {
                tvStart.setText("连接设备");
            }
        }
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
        // Responses with any other status, and models other than 45 and 19, are ignored without a
        // message.
        if (baseResponse.getStatus() == 200) {
            switch (baseResponse.getModel()) {
                case 45:
                    EventBus.getDefault().post(false);
                    ToastUtils.show("解绑成功");
                    // Disconnects the unbound device while its record is still at nowPosition,
                    // before the removals below shift the indices.
                    ClientManager.getInstance().disconnect(records.get(nowPosition).getCode());

                    fragments.remove(nowPosition);
                    // With no header action, an unbind hides both buttons and the tabs and appends
                    // an add page, however many devices remain; with it, the tabs hide once only
                    // one page is left.
                    if (head_right_ll.getVisibility() == View.GONE) {
                        tvStart.setVisibility(View.INVISIBLE);
                        tvUnBind.setVisibility(View.INVISIBLE);
                        tabLayout.setVisibility(View.GONE);
                        EquipmentAddFragment fragment = new EquipmentAddFragment();
                        fragment.setParams(deviceType, sameConnect);
                        fragments.add(fragment);
                        adapter.addFragment(fragments.size(), fragment);
                    } else {
                        tabLayout.setVisibility(fragments.size() == 1 ? View.GONE : View.VISIBLE);
                    }
                    // records and the adapter drop the same index as fragments, keeping the three
                    // aligned, and the pager returns to the first page.
                    records.remove(nowPosition);
                    adapter.removeFragment(nowPosition);
                    viewPager.setCurrentItem(0);
                    break;

                case 19:
                    // Replaces the records and rebuilds the pager from them; data for this model
                    // is cast to UserEquipmentBean.
                    records.clear();
                    records.addAll(((UserEquipmentBean) baseResponse.getData()).getRecords());
                    initViewPage();
                    break;
            }
        }
    }

    @Override
    public void notifyConnectStatus(boolean status) {
        connectStatus(status);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 900 is passed on to the caller before closing; 903 closes; 904 closes only when an
        // ActivityFrom extra names a caller other than the user device list.
        if (resultCode == 900) {
            setResult(900);
            finish();
        } else if (resultCode == 903) {
            finish();
        } else if (resultCode == 904) {
            if (activity_from != null) {
                if (!activity_from.equals(ActivityFrom.UserDeviceList.getActivityName())) {
                    finish();
                }
            }
        }
    }

    @Override
    protected EquipmentPresenter onCreatePresenter() {
        return new EquipmentPresenter(this);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.show(message);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the unbind dialog on teardown; the disconnect dialog reference is dropped only
        // while that dialog is showing.
        if (dialogNetWork != null) {
            dialogNetWork.dismiss();
        }

        if (sameConnect != null) {
            if (sameConnect.isShowing()) {
                sameConnect = null;
            }
        }

        if (tvUnBind != null) {
            tvUnBind.removeCallbacks(null);
        }

        super.onDestroy();
    }
}

/*
 * Drives the user's personal page: menu rows, profile and VIP card, body data, message badge,
 * training totals, heart-rate device and bound-equipment count. initUi labels the menu rows and
 * routes every clickable view to setOnClick, which switches on the view id to open the matching
 * screen. onResume and pull-to-refresh ask the UserPresenter for data, and each reply comes back
 * through onSucceed, which picks a branch by the runtime type of the payload. That branch updates
 * the views and caches userInfoBean, userHealthBean or bean, which the click handlers later read.
 * A stored "show health data" preference decides whether height and weight are shown or masked as
 * "***".
 */
package uni.UNIE7FC6F0.view.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import cn.lorlerel.interfaces.IUserPreferences;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.EquipmentTypeBean;
import uni.UNIE7FC6F0.bean.HeartEquipmentBean;
import uni.UNIE7FC6F0.bean.TrainBean;
import uni.UNIE7FC6F0.bean.UserHealthBean;
import com.evvevik.common.bean.UserInfoBean;
import uni.UNIE7FC6F0.dialog.DialogUserLinkUs;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.mvp.persenter.UserPresenter;
import uni.UNIE7FC6F0.view.drill.MovementDataActivity;
import uni.UNIE7FC6F0.view.equipment.EquipmentListActivity;
import uni.UNIE7FC6F0.view.equipment.rate.AddHeartInfoActivity;
import uni.UNIE7FC6F0.view.equipment.train.HeartEquipmentActivity;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.user.coach.AttentionCoachActivity;
import uni.UNIE7FC6F0.view.user.information.HealthDataActivity;
import uni.UNIE7FC6F0.view.user.information.UserInfoActivity;
import uni.UNIE7FC6F0.view.user.set.SetActivity;
import uni.UNIE7FC6F0.view.user.vip.FamilyActivity;
import uni.UNIE7FC6F0.view.user.vip.VipActivity;
import uni.UNIE7FC6F0.view.webview.NewYearWebViewActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;

/**
 * 个人中心
 */
public class UserFragment extends BaseFragment<UserPresenter>implements BaseView<BaseResponse> {

    @BindView(R.id.user_set_rl)
    RelativeLayout user_set_rl;
    @BindView(R.id.user_advise_rl)
    RelativeLayout user_advise_rl;
    @BindView(R.id.product_rl)
    RelativeLayout product_rl;
    @BindView(R.id.subscribe_coach_rl)
    RelativeLayout subscribe_coach_rl;
    @BindView(R.id.collect_rl)
    RelativeLayout collect_rl;
    @BindView(R.id.family_rl)
    RelativeLayout family_rl;
    /**
     * The field is named user_message_rl but is bound to the iv_user_message icon, and setOnClick
     * matches it by R.id.iv_user_message.
     */
    @BindView(R.id.iv_user_message)
    ImageView user_message_rl;
    @BindView(R.id.user_head_iv)
    ImageView user_head_iv;
    @BindView(R.id.hide_iv)
    ImageView hide_iv;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_high_tv)
    TextView user_high_tv;
    @BindView(R.id.user_weight_tv)
    TextView user_weight_tv;
    @BindView(R.id.open_vip_tv)
    TextView open_vip_tv;
    @BindView(R.id.user_health_ll)
    LinearLayout user_health_ll;
    @BindView(R.id.head_rl)
    RelativeLayout head_rl;
    @BindView(R.id.sport_data_ll)
    LinearLayout sport_data_ll;
    @BindView(R.id.user_nsv)
    NestedScrollView user_nsv;
    @BindView(R.id.srl_user)
    SmartRefreshLayout srl_user;
    @BindView(R.id.vip_iv)
    ImageView vip_iv;
    @BindView(R.id.vip_tv)
    TextView vip_tv;
    @BindView(R.id.vip_content_tv)
    TextView vip_content_tv;
    @BindView(R.id.user_vip_fl)
    RelativeLayout user_vip_fl;
    @BindView(R.id.iv_user_link)
    ImageView iv_user_link;
    @BindView(R.id.user_message_num)
    TextView user_message_num;
    @BindView(R.id.user_head_vip)
    ImageView user_head_vip;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.consume_tv)
    TextView consume_tv;
    @BindView(R.id.distance_tv)
    TextView distance_tv;
    @BindView(R.id.iv_heart)
    ImageView iv_heart;
    @BindView(R.id.tv_heart)
    TextView tv_heart;
    @BindView(R.id.tv_heart_status)
    TextView tv_heart_status;
    @BindView(R.id.iv_connect)
    ImageView iv_connect;
    @BindView(R.id.tv_connect)
    TextView tv_connect;
    @BindView(R.id.tv_connect_status)
    TextView tv_connect_status;

    /**
     * Null until the first UserInfoBean reply arrives; while it is null, a click on the family row
     * does nothing.
     */
    private UserInfoBean userInfoBean;
    /**
     * Latest body data, or null before it loads; it is passed to HealthDataActivity as it stands,
     * and the hide toggle rewrites the height and weight views from it.
     */
    private UserHealthBean userHealthBean;
    /**
     * Only written by the hide toggle; every other masking decision reads the stored preference,
     * not this field.
     */
    private boolean show = true;
    private IUserPreferences iUserPreferences;
    private DialogUserLinkUs pointBottom;//链接我们

    /**
     * Heart-rate device from the last HeartEquipmentBean reply, null until then. The heart click
     * handler checks it for null, but setHeartStatus does not, so setHeartStatus must run only
     * after this field is set.
     */
    private HeartEquipmentBean bean;

    @Override
    protected UserPresenter onCreatePresenter() {
        // The presenter receives this fragment as its BaseView, so its results come back through
        // onSucceed and onFail.
        return new UserPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initUi() {

        //get，我的页面成功调用：获取我的页面加载成功

        if (getContext() != null && !App.isDebug(getContext())) {
            // The analytics event is sent only in non-debug builds, and only when the fragment
            // still has a context.
            MobclickAgent.onEventObject(getContext(), "my_load_success", null);
        }

        iUserPreferences = PreferenceManager.getInstance().getUserPreferences();
        //收藏
        TextView collect_tv = collect_rl.findViewById(R.id.left_content_tv);
        // isAdded guards getResources, which throws when the fragment is not attached to an
        // activity.
        if (isAdded()) collect_tv.setText(getResources().getString(R.string.collection_title));
        ((ImageView) collect_rl.findViewById(R.id.item_right_iv)).setImageResource(R.mipmap.icon_collect);
        //家人
        TextView family_tv = family_rl.findViewById(R.id.left_content_tv);
        if (isAdded()) family_tv.setText(getResources().getString(R.string.family_title));
        ((ImageView) family_rl.findViewById(R.id.item_right_iv)).setImageResource(R.mipmap.icon_home);
        //订阅教练
        TextView attention_tv = subscribe_coach_rl.findViewById(R.id.left_content_tv);
        if (isAdded()) attention_tv.setText(getResources().getString(R.string.attention_title));
        ((ImageView) subscribe_coach_rl.findViewById(R.id.item_right_iv)).setImageResource(R.mipmap.icon_coach);
        //百科知识
        ((ImageView) product_rl.findViewById(R.id.item_right_iv)).setImageResource(R.mipmap.icon_encyclopedia);
        TextView item_product_title = product_rl.findViewById(R.id.left_content_tv);
        // Unlike the rows above, this title is a literal string rather than a string resource.
        if (isAdded()) item_product_title.setText("产品百科");
        //意见反馈
        ((ImageView) user_advise_rl.findViewById(R.id.item_right_iv)).setImageResource(R.mipmap.icon_feedback);
        TextView item_setting_title = user_advise_rl.findViewById(R.id.left_content_tv);
        if (isAdded()) item_setting_title.setText("意见反馈");
        //通用设置
        ((TextView) user_set_rl.findViewById(R.id.left_content_tv)).setText(R.string.setting_title);
        ((ImageView) user_set_rl.findViewById(R.id.item_right_iv)).setImageResource(R.mipmap.icon_settings);

        // The fragment itself is the listener for each of these views, and setOnClick decides what
        // each id does.
        family_rl.setOnClickListener(this);
        collect_rl.setOnClickListener(this);
        subscribe_coach_rl.setOnClickListener(this);
        product_rl.setOnClickListener(this);
        user_advise_rl.setOnClickListener(this);
        user_message_rl.setOnClickListener(this);
        iv_user_link.setOnClickListener(this);
        hide_iv.setOnClickListener(this);
        user_head_iv.setOnClickListener(this);
        user_health_ll.setOnClickListener(this);
        head_rl.setOnClickListener(this);
        user_set_rl.setOnClickListener(this);
        open_vip_tv.setOnClickListener(this);
        sport_data_ll.setOnClickListener(this);
        iv_heart.setOnClickListener(this);
        tv_heart.setOnClickListener(this);
        tv_heart_status.setOnClickListener(this);
        iv_connect.setOnClickListener(this);
        tv_connect_status.setOnClickListener(this);
        tv_connect.setOnClickListener(this);

        // Pull-to-refresh reloads user info (1), body data (2) and the message count, but unlike
        // onResume it does not reload training totals or the heart device. Several replies come
        // back, and the first one to reach onSucceed or onFail stops the spinner.
        srl_user.setOnRefreshListener(refreshLayout -> {
            presenter.getData(1);
            presenter.getData(2);
            // 获取留言
            presenter.getMessageNum();
            hide_iv.setImageResource(iUserPreferences.getUserHealth() ? R.mipmap.icon_eye_on : R.mipmap.icon_eye_close);
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onSucceed(BaseResponse response) {
        // Only status 200 updates the views, and 401 or 402 sends the user to login; any other
        // status skips the switch and only ends the refresh.
        switch (response.getStatus()) {
            case 200:
                // Branch order decides which one wins if a payload could match more than one.
                if (response.getData() instanceof UserHealthBean) {
                    //身体数据
                    userHealthBean = (UserHealthBean) response.getData();
                    if (userHealthBean != null) {
                        // Masking follows the preference at the moment the data arrives, so a
                        // value hidden now is restored later by the hide toggle from
                        // userHealthBean.
                        user_high_tv.setText(iUserPreferences.getUserHealth() ? userHealthBean.getHeight() + "" : "***");
                        user_weight_tv.setText(iUserPreferences.getUserHealth() ? userHealthBean.getWeight() + "" : "***");
                    }
                } else if (response.getData() instanceof UserInfoBean) {
                    //个人信息
                    userInfoBean = (UserInfoBean) response.getData();
                    // The same object is also stored on the App instance, so other screens can
                    // read the user info from there.
                    App.getInstance().setUserInfoBean(userInfoBean);
                    // Glide shows the default avatar when the URL is null (fallback) or the load
                    // fails (error), and crops the picture to a circle.
                    Glide.with(this).load(userInfoBean.getUserBasicDataDTO().getAvatar())//头像
                            .error(R.mipmap.pic_default_avatar_man)
                            .fallback(R.mipmap.pic_default_avatar_man)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_head_iv);
                    user_name.setText(userInfoBean.getUserBasicDataDTO().getNickname());
                    // isMember() is an int; only the value 1 counts as a member, and any other
                    // value takes the non-member side of every choice in this block.
                    user_head_vip.setVisibility(userInfoBean.getMemberInfoDataDTO().isMember() == 1 ? View.VISIBLE : View.GONE);
                    open_vip_tv.setBackground(ContextCompat.getDrawable(context, userInfoBean.getMemberInfoDataDTO().isMember() == 1 ? R.drawable.shape25_orange_a3 : R.drawable.shape25_orange_gradient));
                    user_vip_fl.setBackground(ContextCompat.getDrawable(context, userInfoBean.getMemberInfoDataDTO().isMember() == 1 ? R.mipmap.bg_isvip_card : R.mipmap.bg_user_vip_card));
                    open_vip_tv.setText(userInfoBean.getMemberInfoDataDTO().isMember() == 1 ? "专享福利" : "立即开通");
                    vip_iv.setVisibility(userInfoBean.getMemberInfoDataDTO().isMember() == 1 ? View.GONE : View.VISIBLE);
                    vip_tv.setTextColor(userInfoBean.getMemberInfoDataDTO().isMember() == 1 ? 0xff672f15 : 0xfff8d2aa);//VIP会员标题
                    // The raw int is saved, so the stored VIP flag follows the same rule: 1 means
                    // member.
                    iUserPreferences.saveVIP(userInfoBean.getMemberInfoDataDTO().isMember());//vip保存
                    // The content text uses the same colours as the VIP title but with alpha 0xd6
                    // instead of 0xff, so it shows slightly translucent.
                    vip_content_tv.setTextColor(userInfoBean.getMemberInfoDataDTO().isMember() == 1 ? 0xd6672f15 : 0xd6f8d2aa);
                    vip_content_tv.setText(userInfoBean.getMemberInfoDataDTO().isMember() == 1 ? "VIP会员，专享精品好课" : "成为VIP会员，专享精品好课");
                    open_vip_tv.setTextColor(userInfoBean.getMemberInfoDataDTO().isMember() == 1 ? 0xffffd1aa : 0xff672f15);//立即开通字体

                } else if (response.getData() instanceof Integer) {//消息数量
                    // The Integer payload is unboxed here and used as the unread message count.
                    int messageNum = (int) response.getData();
                    // The badge is hidden for zero or negative counts, but its text is still set;
                    // for example, 0 yields a hidden badge.
                    user_message_num.setVisibility(messageNum > 0 ? View.VISIBLE : View.GONE);
                    user_message_num.setText(getString(R.string.intNum, messageNum));
                } else if (response.getData() instanceof TrainBean) {//运动数据
                    TrainBean trainBean = (TrainBean) response.getData();
                    // The value is divided by 60 before display.
                    time_tv.setText(String.valueOf(trainBean.getTakeTime() / 60));//累计运动时长（分）
                    consume_tv.setText(trainBean.getKcal());
                    // The distance is cast to int before formatting, so any fractional part is
                    // dropped.
                    distance_tv.setText(Utils.getStringM2KM((int) trainBean.getDistance(), 2));

                } else if (response.getData() instanceof HeartEquipmentBean) {

                    bean = (HeartEquipmentBean) response.getData();

                    // The device MAC is stored on the app-wide context object before the status
                    // label is updated from bean.
                    App.getContext().setHeartMac(bean.getMac());
                    setHeartStatus();
                }

                break;
            case 401:
            case 402:
                // 401 and 402 open the login screen and finish the host activity.
                setIntent(LoginAutoActivity.class);
                activity.finish();
                break;
        }
        // Runs for every status, so any reply ends the pull-to-refresh animation.
        srl_user.finishRefresh();
    }

    @Override
    public void onFail(String err) {
        // Failures show the error text as a toast and still stop the refresh spinner.
        ToastUtils.show(err);
        srl_user.finishRefresh();
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.user_head_iv:
                setIntentResult(UserInfoActivity.class);//个人信息 (reads the app-wide user info)
                break;

            case R.id.user_health_ll:
                // userHealthBean may still be null here if the body data has not loaded yet.
                setIntentResult(HealthDataActivity.class, userHealthBean);//身体数据
                break;

            case R.id.user_set_rl:
                setIntentResult(SetActivity.class);//通用设置
                break;

            case R.id.open_vip_tv:
                setIntentResult(VipActivity.class);
                break;

            case R.id.iv_user_message:
                setIntent(MessageActivity.class);//留言
                break;

            case R.id.iv_user_link:
                // The dialog is created on the first click and reused for later clicks.
                if (pointBottom == null) {
                    pointBottom = new DialogUserLinkUs(getActivity());
                }
                pointBottom.show();
                break;

            case R.id.hide_iv:
                // The toggle flips the stored preference rather than the field; for example, if
                // the stored value is true, show becomes false, the preference is saved as false
                // and both values are masked.
                show = !iUserPreferences.getUserHealth();
                iUserPreferences.saveUserHealth(show);
                hide_iv.setImageResource(show ? R.mipmap.icon_eye_on : R.mipmap.icon_eye_close);
                // 身体数据可能尚未加载
                if (userHealthBean != null) {
                    user_weight_tv.setText(show ? userHealthBean.getWeight()+"" : "***");
                    user_high_tv.setText(show ? userHealthBean.getHeight()+"" : "***");
                }

                break;

            case R.id.product_rl://产品百科
                NewYearWebViewActivity.startActivity(getActivity(),new WebBean(ApiEngine.PRODUCT_ENCYCLOPEDIA, false));

                break;

            case R.id.subscribe_coach_rl://订阅教练
                setIntent(AttentionCoachActivity.class);
                break;

            case R.id.user_advise_rl://意见反馈
                setIntent(FeedBackActivity.class);
                break;

            case R.id.collect_rl://收藏
                setIntent(CollectionClassActivity.class);
                break;

            case R.id.family_rl://家人
                // While user info is not loaded the click does nothing; the member flag is passed
                // as a string, so 1 becomes "1".
                if (userInfoBean != null) {
                    int isMember = userInfoBean.getMemberInfoDataDTO().isMember();
                    setIntentResult(FamilyActivity.class, "" + isMember,userInfoBean.getMemberInfoDataDTO().getExpireDate());
                }
                break;

            case R.id.sport_data_ll://训练数据

                setIntent(MovementDataActivity.class);
                break;

            case R.id.iv_heart:
            case R.id.tv_heart:
            case R.id.tv_heart_status:
            // The device counts as bound if either bindId or isMeta is positive, while
            // setHeartStatus labels the device from bindId alone.
            if (bean!=null&&(bean.getBindId()>0||bean.getIsMeta()>0)) {//已经绑定
                setIntent(HeartEquipmentActivity.class, bean,"");
            }else {
                AddHeartInfoActivity.startIntent(activity,false);//没有绑定心率，去绑定
            }
                break;
            case R.id.iv_connect:
            case R.id.tv_connect:
            case R.id.tv_connect_status:
                EquipmentListActivity.startActivity(getActivity(), ActivityFrom.UserDeviceList,"","","我的设备");
                break;
        }
    }


    /**
     * Reads the equipment tab list held by App and uses the total of the element at index 1. With
     * zero or one element, size stays 0 and the label shows "未绑定". With a total of 3 the label
     * shows "已绑定3台" in blue.
     */
    public void setEquipmentStatus() {
        int size=0;
        if(App.getInstance().getTab().size()>1){
            EquipmentTypeBean equipmentTypeBean= App.getInstance().getTab().get(1);
            size=equipmentTypeBean.getTotal();
        }

        tv_connect_status.setTextColor(ContextCompat.getColor(context, size>0? R.color.blue_51 : R.color.gray_999));
        tv_connect_status.setText(size> 0 ? "已绑定"+size+"台" : "未绑定");
    }

    /**
     * Requires bean to be non-null; it is called only from onSucceed, right after bean is
     * assigned.
     */
    public void setHeartStatus() {

        tv_heart_status.setTextColor(ContextCompat.getColor(context, bean.getBindId()> 0 ? R.color.blue_51 : R.color.gray_999));
        tv_heart_status.setText(bean.getBindId()> 0 ? "已绑定" : "未绑定");
    }


    @Override
    public void onResume() {
        super.onResume();
        //进入我的页面就需要调用事件，不需要使用setOnClick
        if (getContext() != null && !App.isDebug(getContext())) {
            MobclickAgent.onEventObject(getContext(), "my_homepage", null);
        }
        // Each return to the page refreshes the equipment label from App data and requests user
        // info, body data, the message count, training totals and the heart device again.
        setEquipmentStatus();
        presenter.getData(1);//用户信息
        presenter.getData(2);//用户身体信息
        // 获取未读消息
        presenter.getMessageNum();
        // The preference object is fetched again before the eye icon is redrawn from its stored
        // value.
        iUserPreferences = PreferenceManager.getInstance().getUserPreferences();
        hide_iv.setImageResource(iUserPreferences.getUserHealth() ? R.mipmap.icon_eye_on : R.mipmap.icon_eye_close);

        // Training totals are requested with an empty parameter map.
        presenter.getTrainData(new HashMap<>());

        presenter.getHeartEquipment(100);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 900 from a screen started by this fragment leads to the login screen and
        // finishes the host activity.
        if (resultCode == 900) {
            setIntent(LoginAutoActivity.class);
            activity.finish();
        }
    }

    @Override
    public void onPause() {
        // Pending toasts are cancelled so they do not stay on screen after the page is left.
        ToastUtils.cancel();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * EventBus delivers Boolean events here on the main thread, but the body is empty, so such an
     * event changes nothing on this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addEquipment(Boolean is_save) {
    }
}

/*
 * Shows the membership screen: it requests the user's profile and the purchasable plans, fills a
 * horizontal plan picker and a four-column benefits grid, and sets the name, avatar and expiry
 * text from the profile. Both requests report to onSucceed, which tells them apart by payload
 * type: a list of VIPBean or a UserInfoBean. The picker's click handler and the open button share
 * the selected index lastPosition, and the button passes the chosen plan id on with 902. When a
 * result of 902 returns, the profile is fetched again and 902 is passed to this screen's caller.
 */
package uni.UNIE7FC6F0.view.user;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.RecyclerViewSpacesItemDecoration;
import cn.lorlerel.utils.StatusBarUtil;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.view.user.vip.VIPRecordActivity;
import uni.UNIE7FC6F0.adapter.VipEquityAdapter;
import uni.UNIE7FC6F0.adapter.VipPayAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.bean.UserInfoBean;
import uni.UNIE7FC6F0.bean.VIPBean;
import uni.UNIE7FC6F0.mvp.persenter.VIPPresenter;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

/**
 * 类描述：开通会员
 *
 */
public class VipActivity extends BaseActivity<VIPPresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.vip_ns)
    NestedScrollView vip_ns;

    @BindView(R.id.head_right_fl)
    LinearLayout head_right_fl;

    @BindView(R.id.return_title)
    TextView return_title;

    @BindView(R.id.return_left_fl)
    FrameLayout return_left_fl;

    @BindView(R.id.bg_iv)
    ImageView bg_iv;

    @BindView(R.id.vip_record_tv)
    TextView vip_record_tv;

    @BindView(R.id.vip_record_iv)
    ImageView vip_record_iv;

    @BindView(R.id.code_right_tv)
    TextView code_right_tv;

    @BindView(R.id.code_right_iv)
    ImageView code_right_iv;

    @BindView(R.id.open_vip_tv)
    TextView open_vip_tv;

    @BindView(R.id.rl_user_agreement)
    RelativeLayout rl_user_agreement;

    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rl_privacy_policy;

    @BindView(R.id.vip_head_iv)
    ImageView vip_head_iv;

    @BindView(R.id.user_name)
    TextView user_name;

    @BindView(R.id.vip_content)
    TextView vip_content;

    @BindView(R.id.vip_record_ll)
    LinearLayout vip_record_ll;

    @BindView(R.id.vip_play_rv)
    RecyclerView vip_play_rv;

    @BindView(R.id.rv_vip_equity)
    RecyclerView rv_vip_equity;

    @BindView(R.id.rl_1_diamond)
    RelativeLayout rl_1_diamond;

    @BindView(R.id.rl_2_member)
    RelativeLayout rl_2_member;

    @BindView(R.id.rl_3_tailored)
    RelativeLayout rl_3_tailored;

    @BindView(R.id.rl_4_welfare)
    RelativeLayout rl_4_welfare;

    /**
     * Created in initData and filled in onSucceed, so onSucceed needs initData to have run before
     * plans arrive.
     */
    private VipPayAdapter adapter;
    VipEquityAdapter vipEquityAdapter;
    /**
     * Index of the checked plan. It starts at 0 because onSucceed checks the first plan of each
     * loaded list.
     */
    private int lastPosition = 0;
    /**
     * Last profile received. It stays null until the profile response arrives, and it is passed
     * as-is to the record screen.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected int setContentView() {
        return R.layout.activity_vip;
    }

    @Override
    protected VIPPresenter onCreatePresenter() {
        return new VIPPresenter(this);
    }

    @Override
    protected void initUi(View v) {
        // Lets the header draw under the status bar, which is why the title is set to white below.
        StatusBarUtil.setAll(getWindow(), true);

        // Both calls answer through onSucceed, in whatever order their responses arrive.
        presenter.getUserInfo();
        presenter.getData(ApiEngine.getTerminal(this));

        return_title.setText(R.string.vip_title);
        return_title.setTextColor(Color.WHITE);
        // Removes the header's right-hand area; the redeem-code and record links below take its
        // place.
        head_right_fl.setVisibility(View.GONE);

        return_left_fl.setOnClickListener(this);
        code_right_tv.setOnClickListener(this);
        code_right_iv.setOnClickListener(this);
        open_vip_tv.setOnClickListener(this);
        vip_record_tv.setOnClickListener(this);
        vip_record_iv.setOnClickListener(this);
        rl_user_agreement.setOnClickListener(this);
        rl_privacy_policy.setOnClickListener(this);

        // Scroll distance, in pixels, over which the header background fades in. For example, if
        // it resolves to 136 px, a scroll of 68 px gives alpha 68 / 136 = 0.5.
        float scroll = getResources().getDimensionPixelOffset(R.dimen.x68);//最大滑动距离
        //监听滚动事件
        vip_ns.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //设置头部透明度
            bg_iv.setAlpha(scrollY / scroll);
        });
        // Each benefit row reuses one item layout, so its icon and texts are found inside the row
        // rather than bound directly. The first row only gets its icon here and keeps its layout
        // text.
        ImageView iv_1_diamond = rl_1_diamond.findViewById(R.id.iv_icon);
        iv_1_diamond.setImageResource(R.mipmap.icon_1_diamond);
        //会员专属直播课
        ImageView iv_2_member = rl_2_member.findViewById(R.id.iv_icon);
        iv_2_member.setImageResource(R.mipmap.icon_2_member);
        TextView tv_2_title = (TextView) rl_2_member.findViewById(R.id.tv_title);
        TextView tv_2_content = (TextView) rl_2_member.findViewById(R.id.tv_content);
        tv_2_title.setText("会员专属直播课");
        tv_2_content.setText("每周50+直播课程，顶级教练实时指导，热力带动");
        //独家定制训练
        ImageView iv_3_tailored = rl_3_tailored.findViewById(R.id.iv_icon);
        iv_3_tailored.setImageResource(R.mipmap.icon_3_tailored);
        TextView tv_4_title = (TextView) rl_3_tailored.findViewById(R.id.tv_title);
        TextView tv_4_content = (TextView) rl_3_tailored.findViewById(R.id.tv_content);
        tv_4_title.setText("量身定制燃脂计划");
        tv_4_content.setText("专业教练亲自搭配课程，定制科学燃脂计划");
        //会员专属福利
        ImageView iv_4_welfare = rl_4_welfare.findViewById(R.id.iv_icon);
        iv_4_welfare.setImageResource(R.mipmap.icon_4_welfare);
        TextView tv_5_title = (TextView) rl_4_welfare.findViewById(R.id.tv_title);
        TextView tv_5_content = (TextView) rl_4_welfare.findViewById(R.id.tv_content);
        tv_5_title.setText("会员专属福利社群");
        tv_5_content.setText("定期发放福利，监督运动打卡，养成运动习惯");

    }

    /**
     * Sets up both lists with empty or local data before any plan response is added to the picker.
     */
    @Override
    protected void initData() {
        super.initData();
        //弹框
        loadResult(true);
        //会员开通方式
        vip_play_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Horizontal picker whose data comes only from the plan list in onSucceed.
        vip_play_rv.setNestedScrollingEnabled(false);
        adapter = new VipPayAdapter(R.layout.item_vip_pay, new ArrayList<>());
        vip_play_rv.setAdapter(adapter);
        // Moves the single check mark. From lastPosition 0, tapping item 2 checks 2, unchecks 0,
        // redraws both and stores 2. Tapping the checked item returns early, so it is never
        // unchecked.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == lastPosition) {
                return;
            }
            ((VIPBean) adapter.getData().get(position)).setChecked(true);
            ((VIPBean) adapter.getData().get(lastPosition)).setChecked(false);
            adapter.notifyItemChanged(lastPosition);
            adapter.notifyItemChanged(position);
            lastPosition = position;
        });
        //会员权益数据
        rv_vip_equity.setLayoutManager(new GridLayoutManager(this, 4));
        rv_vip_equity.setNestedScrollingEnabled(false);
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.icon_excellent_course);
        list.add( R.mipmap.icon_exclusive_live);
        list.add(R.mipmap.icon_star_coach);
        list.add(R.mipmap.icon_training_plan);
        list.add(R.mipmap.icon_welfare_community);
        list.add(R.mipmap.icon_real_scene);
        list.add(R.mipmap.icon_diet);
        list.add(R.mipmap.icon_customer_service);
        vipEquityAdapter = new VipEquityAdapter(list);
        rv_vip_equity.addItemDecoration(new RecyclerViewSpacesItemDecoration());
        rv_vip_equity.setAdapter(vipEquityAdapter);

    }

    /**
     * Handles clicks from the views registered in initUi, using the view id to pick a destination.
     */
    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.return_left_fl:
                finish();
                break;
            case R.id.code_right_tv:
            case R.id.code_right_iv:
                setIntent(CDKeyActivity.class);
                break;
            case R.id.vip_record_tv:
            case R.id.vip_record_iv:
                setIntent(VIPRecordActivity.class, userInfoBean);
                break;
            case R.id.open_vip_tv:
                // Sends the id of the checked plan, or an empty string when no plans have loaded
                // yet. Code 902 is the value onActivityResult later checks as the result code.
                String vipId = adapter.getData().size() > 0 ? ((VIPBean) adapter.getData().get(lastPosition)).getId() : "";
                setIntentResult(OpenVIPActivity.class, vipId, 902);
                break;
            case R.id.rl_user_agreement:
                //用户协议
                setIntent(WebViewActivity.class, new WebBean(ApiEngine.Agreement, true));
                break;
            case R.id.rl_privacy_policy:
                //隐私政策
                setIntent(WebViewActivity.class, new WebBean(ApiEngine.Clause, true));
                break;
        }
    }

    @Override
    public void onFail(String code) {
        XToast.normal(App.getContext(), code).show();
    }

    /**
     * A status of 200 means success. Any other status shows the server's message and changes
     * nothing.
     */
    @Override
    public void onSucceed(BaseResponse data) {
        if (data.getStatus() == 200) {
            //查询会员开通组件
            if (data.getData() instanceof ArrayList && data.getData() != null) {
                List<VIPBean> list = (ArrayList) data.getData();
                if (list.size() > 0)
                    list.get(0).setChecked(true);
                adapter.addData(list);
            }
            //查询用户信息
            if (data.getData() instanceof UserInfoBean) {
                userInfoBean = (UserInfoBean) data.getData();
                if (userInfoBean == null) {
                    return;
                }
                //设置会员身份
                PreferenceManager.getInstance().getUserPreferences().saveVIP(userInfoBean.getIsMember());
                boolean isVip = userInfoBean.getIsMember() == 1;
                //昵称
                user_name.setText(userInfoBean.getNickName());
                //头像
                Glide.with(this)
                        .load(userInfoBean.getAvatar())
                        .fallback(R.mipmap.pic_default_avatar_man)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(vip_head_iv);
                //有效时间
                vip_content.setText(!isVip ? getString(TextUtils.isEmpty(userInfoBean.getExpireTime()) ? R.string.not_vip_content : R.string.expire_vip_content) : userInfoBean.getExpireTime() + "到期");
                //详情入口
                vip_record_ll.setVisibility(!isVip && TextUtils.isEmpty(userInfoBean.getExpireTime()) ? View.GONE : View.VISIBLE);
                //开通按钮文字内容
                open_vip_tv.setText(getString(!isVip ? R.string.open_vip : R.string.continue_vip_title));
                //详情按钮文字内容
                vip_record_tv.setText(getString(userInfoBean.getIsOpenRenew() == 0 ? R.string.vip_open_record : R.string.vip_record_title));
            }
        } else {
            XToast.normal(App.getContext(), data.getMessage()).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode, not requestCode, so any child screen that returns 902 triggers a
        // profile refresh. The 902 is then passed on to this screen's caller.
        if (resultCode == 902) {
            //刷新用户信息
            presenter.getUserInfo();
            setResult(902);
        }
    }

}

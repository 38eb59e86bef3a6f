/*
 * Shows the membership page: the user's name, avatar and member status, a horizontal list of
 * purchasable plans with one marked as selected, a four-column grid of eight benefit icons, and
 * four fixed benefit cards. initUi sends two presenter requests, and both answers come back
 * through onSucceed, which tells them apart by the payload's type: an ArrayList fills the plan
 * list and a UserInfoBean updates the header. lastPosition connects the plan list's click handler
 * with the open button, which sends the selected plan's id to the purchase screen with request
 * code 902. A returned result code of 902 triggers a new user-info request and passes 902 on to
 * this activity's caller.
 */
package uni.UNIE7FC6F0.view.user.vip;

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

import cn.lorlerel.utils.DisplayUtil;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.RecyclerViewSpacesItemDecoration;
import cn.lorlerel.utils.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.vip.VipEquityAdapter;
import uni.UNIE7FC6F0.adapter.vip.VipPayAdapter;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.bean.UserInfoBean;
import uni.UNIE7FC6F0.bean.VIPBean;
import uni.UNIE7FC6F0.mvp.persenter.VIPPresenter;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

public class VipActivity extends BaseActivity<VIPPresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.head_right_fl)
    LinearLayout head_right_fl;
    @BindView(R.id.return_title)
    TextView return_title;
    @BindView(R.id.code_right_tv)
    TextView code_right_tv;
    @BindView(R.id.code_right_iv)
    ImageView code_right_iv;
    @BindView(R.id.return_left_fl)
    FrameLayout return_left_fl;
    @BindView(R.id.vip_play_rv)
    RecyclerView vip_play_rv;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.vip_content)
    TextView vip_content;
    @BindView(R.id.open_vip_tv)
    TextView open_vip_tv;
    @BindView(R.id.vip_record_ll)
    LinearLayout vip_record_ll;
    @BindView(R.id.vip_record_iv)
    ImageView vip_record_iv;
    @BindView(R.id.vip_record_tv)
    TextView vip_record_tv;
    @BindView(R.id.vip_head_iv)
    ImageView vip_head_iv;
    @BindView(R.id.bg_iv)
    ImageView bg_iv;
    @BindView(R.id.vip_ns)
    NestedScrollView vip_ns;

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

    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rl_privacy_policy;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rl_user_agreement;

    /**
     * Created empty in initData and filled in onSucceed; its data list is indexed by lastPosition
     * both when the selection changes and when the open button is pressed.
     */
    private VipPayAdapter adapter;
    VipEquityAdapter vipEquityAdapter;
    /**
     * Index of the plan currently checked; it starts at 0, which matches onSucceed checking the
     * first plan it receives.
     */
    private int lastPosition = 0;
    private UserInfoBean userInfoBean;

    @Override
    protected int setContentView() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initUi(View view) {
        StatusBarUtil.setAll(getWindow(), true);
        // Both requests report back through onSucceed or onFail; the plan request also sends the
        // terminal value obtained from ApiEngine.
        presenter.getUserInfo();
        presenter.getData(ApiEngine.getTerminal(this));
        return_title.setText(R.string.vip_title);
        return_title.setTextColor(Color.WHITE);
        head_right_fl.setVisibility(View.GONE);
        // Each of these views uses the activity as its click listener, and the id switch in
        // setOnClick covers the same views.
        return_left_fl.setOnClickListener(this);
        code_right_tv.setOnClickListener(this);
        code_right_iv.setOnClickListener(this);
        open_vip_tv.setOnClickListener(this);
        vip_record_tv.setOnClickListener(this);
        vip_record_iv.setOnClickListener(this);
        rl_privacy_policy.setOnClickListener(this);
        rl_user_agreement.setOnClickListener(this);
        // The background image fades in with scrolling: alpha is scrollY divided by 78 dp in
        // pixels, so it is 0 at the top and 1 after 78 dp. If the conversion gives 234 px, a
        // scroll of 117 px yields 0.5. The divisor is computed once, outside the listener.
        float dp = DisplayUtil.dp2px(78);
        vip_ns.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            bg_iv.setAlpha(scrollY / dp);
        });

        // The four benefit cards each contain an iv_icon, a tv_title and a tv_content; the first
        // card only gets its icon set here and keeps the text from its layout, while the other
        // three get icon, title and content.
        ImageView iv_icon_1 = rl_1_diamond.findViewById(R.id.iv_icon);
        iv_icon_1.setImageResource(R.mipmap.icon_1_diamond);

        ImageView iv_icon_2 = rl_2_member.findViewById(R.id.iv_icon);
        iv_icon_2.setImageResource(R.mipmap.icon_2_member);
        TextView tv_title_2 = rl_2_member.findViewById(R.id.tv_title);
        TextView tv_content_2 = rl_2_member.findViewById(R.id.tv_content);
        tv_title_2.setText("会员专属直播课");
        tv_content_2.setText("每周50+直播课程，顶级教练实时指导，热力带动");


        ImageView iv_icon_3 = rl_3_tailored.findViewById(R.id.iv_icon);
        iv_icon_3.setImageResource(R.mipmap.icon_3_tailored);
        TextView tv_title_3 = rl_3_tailored.findViewById(R.id.tv_title);
        TextView tv_content_3 = rl_3_tailored.findViewById(R.id.tv_content);
        tv_title_3.setText("量身定制燃脂计划");
        tv_content_3.setText("专业教练亲自搭配课程，定制科学燃脂计划");


        ImageView iv_icon_4 = rl_4_welfare.findViewById(R.id.iv_icon);
        iv_icon_4.setImageResource(R.mipmap.icon_4_welfare);
        TextView tv_title_4 = rl_4_welfare.findViewById(R.id.tv_title);
        TextView tv_content_4 = rl_4_welfare.findViewById(R.id.tv_content);
        tv_title_4.setText("会员专属福利社群");
        tv_content_4.setText("定期发放福利，监督运动打卡，养成运动习惯");
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
        //加载vip价格集合
        vip_play_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // With nested scrolling turned off, the plan list does not take part in the outer
        // NestedScrollView's nested scrolling, so vertical drags scroll the whole page.
        vip_play_rv.setNestedScrollingEnabled(false);
        // Starting from an empty list means clicks and the open button can be handled before the
        // plans arrive; onSucceed appends the loaded plans to it.
        adapter = new VipPayAdapter(R.layout.item_vip_pay, new ArrayList<VIPBean>());
        vip_play_rv.setAdapter(adapter);
        //vip价格集合点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the plan that is already selected does nothing. Otherwise the tapped plan is
            // checked, the previous one is unchecked, the whole list is redrawn and the index is
            // updated; moving from 0 to 2 leaves only item 2 checked. The lambda's adapter
            // parameter shadows the field of the same name.
            if (position == lastPosition)
                return;
            ((VIPBean) adapter.getData().get(position)).setChecked(true);
            ((VIPBean) adapter.getData().get(lastPosition)).setChecked(false);
            adapter.notifyDataSetChanged();
            lastPosition = position;
        });


        // Four columns for the eight icons added below gives two rows.
        rv_vip_equity.setLayoutManager(new GridLayoutManager(this, 4));
        rv_vip_equity.setNestedScrollingEnabled(false);

        List<Integer> imageResourceList = new ArrayList<>();
        imageResourceList.add(R.mipmap.icon_excellent_course);
        imageResourceList.add(R.mipmap.icon_exclusive_live);
        imageResourceList.add(R.mipmap.icon_star_coach);
        imageResourceList.add(R.mipmap.icon_training_plan);
        imageResourceList.add(R.mipmap.icon_welfare_community);
        imageResourceList.add(R.mipmap.icon_real_scene);
        imageResourceList.add(R.mipmap.icon_diet);
        imageResourceList.add(R.mipmap.icon_customer_service);

        vipEquityAdapter = new VipEquityAdapter(imageResourceList);
        rv_vip_equity.addItemDecoration(new RecyclerViewSpacesItemDecoration());
        rv_vip_equity.setAdapter(vipEquityAdapter);


    }


    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.return_left_fl:
                finish();
                break;
            case R.id.vip_record_tv:
            case R.id.vip_record_iv:
                // The record page reads the user info that getUserInfo stored app-wide.
                setIntent(VIPRecordActivity.class);
                break;
            case R.id.open_vip_tv:
                // If no plans have loaded, the purchase screen gets an empty id; otherwise it gets
                // the id of the plan at lastPosition. The request code 902 is the same number
                // onActivityResult compares with the result code.
                String vip_str = "";
                if (adapter.getData().size() > 0) {
                    vip_str = adapter.getData().get(lastPosition).getId();
                }
                setIntentResult(OpenVIPActivity.class, vip_str, 902);
                break;
            case R.id.code_right_tv:
            case R.id.code_right_iv:
                setIntent(CDKeyActivity.class);
                break;
            case R.id.rl_privacy_policy:
                // Both legal pages open in the web view screen, one with ApiEngine.Clause and the
                // other with ApiEngine.Agreement, each with the flag set to true.
                setIntent(WebViewActivity.class, new WebBean(ApiEngine.Clause, true));
                break;
            case R.id.rl_user_agreement:
                setIntent(WebViewActivity.class, new WebBean(ApiEngine.Agreement, true));
                break;
            default:
                break;
        }

    }

    @Override
    public void onFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSucceed(BaseResponse data) {
        // Only status 200 is handled as success; any other status shows the server's message and
        // leaves the views as they are.
        if (data.getStatus() == 200) {
            // The same callback receives both the plan list and the user info, so the payload's
            // type decides which branch runs.
            if (data.getData() != null && data.getData() instanceof ArrayList) {
                ArrayList<VIPBean> vipBeans = (ArrayList<VIPBean>) data.getData();
                // The first plan is checked so the visible selection matches lastPosition's
                // starting value of 0; an empty list checks nothing.
                if (vipBeans.size() > 0)
                    vipBeans.get(0).setChecked(true);
                adapter.addData(vipBeans);
            }
            if (data.getData() instanceof UserInfoBean) {
                userInfoBean = (UserInfoBean) data.getData();
                if (userInfoBean != null) {
                    // The member flag from isMember() is saved to user preferences as well;
                    // comparing it with 1 means 1 counts as a member and any other value does not.
                    PreferenceManager.getInstance().getUserPreferences().saveVIP(userInfoBean.getMemberInfoDataDTO().isMember());
                    boolean isVip = userInfoBean.getMemberInfoDataDTO().isMember() == 1;
                    user_name.setText(userInfoBean.getUserBasicDataDTO().getNickname());
                    //设置头像
                    Glide.with(this).load(userInfoBean.getUserBasicDataDTO().getAvatar()).fallback(R.mipmap.pic_default_avatar_man).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(vip_head_iv);
                    // There are three cases: a member sees the expiry date followed by a fixed
                    // suffix; a non-member with an empty expiry date gets not_vip_content; a
                    // non-member with an expiry date gets expire_vip_content.
                    vip_content.setText(isVip ? (userInfoBean.getMemberInfoDataDTO().getExpireDate() + "到期") : (getString(TextUtils.isEmpty(userInfoBean.getMemberInfoDataDTO().getExpireDate()) ? R.string.not_vip_content : R.string.expire_vip_content)));
                    // The record row is hidden only when the user is not a member and the expiry
                    // date is empty.
                    vip_record_ll.setVisibility(isVip || !TextUtils.isEmpty(userInfoBean.getMemberInfoDataDTO().getExpireDate()) ? View.VISIBLE : View.GONE);
                    open_vip_tv.setText(getString(isVip ? R.string.continue_vip_title : R.string.open_vip));
                    // isAutoRenewal() is compared with the string "1": "1" selects
                    // vip_record_title, and any other value, null included, selects
                    // vip_open_record.
                    vip_record_tv.setText(getString(!"1".equals(userInfoBean.getMemberInfoDataDTO().isAutoRenewal()) ? R.string.vip_open_record : R.string.vip_record_title));
                }
            }
        } else {
            ToastUtils.show(data.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any screen started from here
        // that returns 902 triggers the refresh; setResult(902) passes the change on to whoever
        // started this activity.
        if (resultCode == 902) {
            //刷新个人信息
            presenter.getUserInfo();
            setResult(902);
        }
    }

    @Override
    protected VIPPresenter onCreatePresenter() {
        // The presenter is given this activity, which implements BaseView through onSucceed and
        // onFail.
        return new VIPPresenter(this);
    }
}

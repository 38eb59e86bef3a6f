/*
 * Shows the user's membership page: a header with avatar and name, a list of past purchases, and a
 * renewal panel for auto-renewing users, with two tabs switched through isCheck. initUi reads the
 * stored user info to decide whether to request renewal details. initData requests the first page
 * of records, and onSucceed routes each reply by its data type into the adapter or the renewal
 * views. Scrolling fades in the title bar background over the first 78dp.
 */
package uni.UNIE7FC6F0.view.user.vip;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lorlerel.utils.DisplayUtil;
import cn.lorlerel.utils.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.vip.VIPRecordsAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.CommonApp;
import com.evvevik.common.bean.UserInfoBean;
import uni.UNIE7FC6F0.bean.VIPRenewBean;
import uni.UNIE7FC6F0.bean.VipRecordsBean;
import uni.UNIE7FC6F0.mvp.persenter.VIPPresenter;

/**
 * VIP购买记录
 */
public class VIPRecordActivity extends BaseActivity<VIPPresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.head_right_fl)
    LinearLayout head_right_fl;
    @BindView(R.id.return_title)
    TextView return_title;
    @BindView(R.id.web_title)
    RelativeLayout rl_title;
    @BindView(R.id.use_head_iv)
    ImageView use_head_iv;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.records_tv)
    TextView records_tv;
    @BindView(R.id.vip_record_ns)
    NestedScrollView vip_record_ns;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.price_tv1)
    TextView price_tv1;
    @BindView(R.id.pay_tv)
    TextView pay_tv;
    @BindView(R.id.pay_line_tv)
    TextView pay_line_tv;
    @BindView(R.id.pay_rl)
    FrameLayout pay_rl;
    @BindView(R.id.record_tv)
    TextView record_tv;
    @BindView(R.id.record_line_tv)
    TextView record_line_tv;
    @BindView(R.id.record_fl)
    FrameLayout record_fl;
    @BindView(R.id.tab_lin)
    LinearLayout tab_lin;
    @BindView(R.id.auto_vip_switch)
    Switch auto_vip_switch;
    @BindView(R.id.pay_month)
    TextView pay_month;
    @BindView(R.id.pay_type)
    TextView pay_type;
    @BindView(R.id.next_pay_tv)
    TextView next_pay_tv;
    @BindView(R.id.auto_pay_ll)
    LinearLayout auto_pay_ll;
    @BindView(R.id.vip_rv)
    RecyclerView vip_rv;
    @BindView(R.id.return_left_fl)
    FrameLayout return_left_fl;
    /**
     * Starts empty; onSucceed appends fetched records to it.
     */
    private VIPRecordsAdapter adapter;

    @Override
    protected void initUi(View view) {
        StatusBarUtil.setAll(getWindow(), true);
        return_title.setText(R.string.vip_record_title);
        return_title.setTextColor(Color.WHITE);
        head_right_fl.setVisibility(View.GONE);
        // price_tv1 shows the original price struck through. setFlags replaces every paint flag,
        // so anti-aliasing is switched on again on the next line.
        price_tv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price_tv1.getPaint().setAntiAlias(true);
        // The user info the membership screen stored app-wide; before it is loaded (no account id)
        // the avatar, name and tab setup are skipped, and the layout defaults stay.
        UserInfoBean userInfoBean = CommonApp.instance.getUserInfoBean();
        if (!userInfoBean.getUserBasicDataDTO().getAccountId().isEmpty()) {
            Glide.with(this).load(userInfoBean.getUserBasicDataDTO().getAvatar())
                    .fallback(R.mipmap.pic_default_avatar_man)
                    .error(R.mipmap.pic_default_avatar_man).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(use_head_iv);
            user_name.setText(userInfoBean.getUserBasicDataDTO().getNickname());
            // Any value other than "1", including null, hides the tab bar and renewal panel and
            // shows only the records list. "1" instead requests renewal details through
            // getVipInfo, which onSucceed writes into the panel.
            if (!"1".equals(userInfoBean.getMemberInfoDataDTO().isAutoRenewal())) {
                tab_lin.setVisibility(View.GONE);
                records_tv.setVisibility(View.VISIBLE);
                auto_pay_ll.setVisibility(View.GONE);
                vip_rv.setVisibility(View.VISIBLE);
            } else {
                presenter.getVipInfo();
            }
        }

        // Scroll distance in px over which the title bar goes from transparent to fully opaque.
        float mMaxTo = DisplayUtil.dp2px(78);
        vip_record_ns.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float scrolly;//标题栏不透明度比例
            // Worked example: if 78dp comes to 234px, a scrollY of 117 gives 0.5, alpha 127 ("7f")
            // and colour #7f4C5362; any scroll past 234px keeps alpha at 255 ("ff").
            if (scrollY > mMaxTo) {
                scrolly = 1;
            } else {
                scrolly = scrollY / mMaxTo;
            }
            String colora = Integer.toHexString((int) (255 * scrolly));
            // toHexString gives a single digit for values below 16, so it is zero-padded to keep
            // the #AARRGGBB form that parseColor expects.
            String colorString = colora.length() < 2 ? ("0" + colora) : colora;
            int parseColor = Color.parseColor("#" + colorString + "4C5362");
            rl_title.setBackgroundColor(parseColor);
        });
        record_fl.setOnClickListener(this);
        pay_rl.setOnClickListener(this);
        return_left_fl.setOnClickListener(this);
        adapter = new VIPRecordsAdapter(R.layout.item_vip_records, new ArrayList<>());
        vip_rv.setLayoutManager(new LinearLayoutManager(this));
        vip_rv.setNestedScrollingEnabled(false);
        vip_rv.setAdapter(adapter);
    }

    /**
     * true shows the renewal panel and styles the pay tab as selected; false shows the records
     * list and styles the record tab instead. The selected tab gets 16sp bold black_4c text and
     * its line view; the other gets 14sp plain gray_999 text with its line hidden.
     */
    public void isCheck(boolean isCheck) {
        //自动支付
        auto_pay_ll.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        pay_tv.setTextSize(isCheck ? 16 : 14);
        pay_tv.setTextColor(ContextCompat.getColor(this, isCheck ? R.color.black_4c : R.color.gray_999));
        pay_tv.setTypeface(isCheck ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        pay_line_tv.setVisibility(isCheck ? View.VISIBLE : View.GONE);

        //我的记录
        vip_rv.setVisibility(isCheck ? View.GONE : View.VISIBLE);
        record_tv.setTextSize(isCheck ? 14 : 16);
        record_tv.setTypeface(isCheck ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        record_tv.setTextColor(ContextCompat.getColor(this, isCheck ? R.color.gray_999 : R.color.black_4c));
        record_line_tv.setVisibility(isCheck ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
        // Asks for page 1 with 10 items; this class requests no later pages.
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("current", 1);
        parms.put("size", 10);
        presenter.getVipRecordsList(parms);
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.record_fl:
                isCheck(false);
                break;
            case R.id.pay_rl:
                isCheck(true);
                break;
            case R.id.return_left_fl:
                finish();
                break;
        }
    }

    @Override
    protected VIPPresenter onCreatePresenter() {
        return new VIPPresenter(this);
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.show(errMsg);
    }

    @Override
    public void onSucceed(BaseResponse obj) {
        if (obj.getStatus() == 200) {
            // Two separate type checks: a records reply is appended to the adapter, a renewal
            // reply fills the panel, and data of any other type is ignored.
            if (obj.getData() instanceof VipRecordsBean) {
                VipRecordsBean vipRecordsBean = (VipRecordsBean) obj.getData();
                adapter.addData(vipRecordsBean.getRecords());
            }
            if (obj.getData() instanceof VIPRenewBean) {
                VIPRenewBean vipRenewBean = (VIPRenewBean) obj.getData();
                // The switch is on only when getIsOpenRenew() is 1; the amount is turned into text
                // by concatenating it with an empty string.
                auto_vip_switch.setChecked(vipRenewBean.getIsOpenRenew() == 1);
                pay_month.setText(vipRenewBean.getSkuTypeDesc());
                price_tv.setText(vipRenewBean.getAmount() + "");
                price_tv1.setText("原价¥" + vipRenewBean.getShowPrice());
                next_pay_tv.setText(vipRenewBean.getTime());
                pay_type.setText(vipRenewBean.getPayTypeDesc());
            }
        } else {
            // Any status other than 200 only shows the server's message and leaves the views
            // unchanged.
            ToastUtils.show(obj.getMessage());
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_vip_record;
    }
}

/*
 * Runs the membership purchase flow. The pay button, with the checkbox inside alipay_rl ticked,
 * asks the presenter for an order id. onSucceed then chains each step by the type of the reply: an
 * order id String starts getPay, a VIPPay hands its body to getResult, and a result Map decides
 * whether to poll. A VipResultBean drives polling until success, failure or a cap. payId and
 * position carry state across these callbacks, and on success the activity sets result code 902
 * and finishes.
 */
package uni.UNIE7FC6F0.view.user.vip;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.VIPPay;
import uni.UNIE7FC6F0.bean.VipResultBean;
import uni.UNIE7FC6F0.mvp.persenter.VIPPresenter;

/**
 * 开通VIP购买页
 */
public class OpenVIPActivity extends BaseActivity<VIPPresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.pay_tv)
    TextView pay_tv;
    @BindView(R.id.wechat_rl)
    RelativeLayout wechat_rl;
    @BindView(R.id.alipay_rl)
    RelativeLayout alipay_rl;
    /**
     * Found inside alipay_rl in initUi, because both payment rows use the same pay_check id.
     */
    CheckBox ali_cb;
    /**
     * The "param" intent extra, passed unchanged to getPayNumber.
     */
    private String parm = "";
    private HashMap<String, Object> hashMap = new HashMap<>();
    private String payId = "";
    /**
     * Counts pending result replies in the current poll; each pay tap resets it to 0.
     */
    private int position = 0;

    @Override
    protected void initUi(View view) {
        showShawDown();
        showBackArrow(R.string.openvip_title);
        pay_tv.setOnClickListener(this);
        ali_cb = alipay_rl.findViewById(R.id.pay_check);
        // The Alipay box starts ticked. The listeners on both boxes do nothing, so the box's own
        // state alone decides whether paying goes ahead.
        ali_cb.setChecked(true);
        CheckBox wx_cb = wechat_rl.findViewById(R.id.pay_check);
        parm = getIntent().getStringExtra("param");
        ali_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        wx_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.pay_tv:
                // Only the checkbox in alipay_rl is tested; when it is unticked, the pay_type_hint
                // toast shows and nothing is sent.
                if (!ali_cb.isChecked()) {
                    ToastUtils.show(R.string.pay_type_hint);
                    return;
                }
                position = 0;
                presenter.getPayNumber(parm);
                break;
        }
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.show(errMsg);
    }

    @Override
    public void onSucceed(BaseResponse obj) {
        if (obj.getStatus() == 200) {
            if (obj.getData() instanceof String) {
                // Cleared first so keys from an earlier order do not carry over; payId is kept
                // because later result polls need it.
                hashMap.clear();
                payId = (String) obj.getData();
                hashMap.put("orderId", payId);
                hashMap.put("payType", "2");
                hashMap.put("terminal", ApiEngine.getTerminal(this));
                presenter.getPay(hashMap);
            } else if (obj.getData() instanceof VIPPay) {
                VIPPay vipPay = (VIPPay) obj.getData();
                presenter.getResult(vipPay.getBody(), this);
            } else if (obj.getData() instanceof Map) {
                // resultStatus "6001" shows a cancelled toast, "9000" shows the loading dialog and
                // starts polling with payId, and any other value shows a failure toast.
                Map<String, String> result = (Map<String, String>) obj.getData();
                if (result.get("resultStatus").equals("6001")) {
                    ToastUtils.show("取消支付");
                } else if (result.get("resultStatus").equals("9000")) {
                    loadingDialog.show();
                    presenter.getPayResult(payId);
                } else {
                    ToastUtils.show("支付失败");
                }
            } else if (obj.getData() instanceof VipResultBean) {
                VipResultBean bean = (VipResultBean) obj.getData();
                switch (bean.getStatus()) {
                    case 0:
                        //失败
                        loadingDialog.hideLoad();
                        ToastUtils.show("支付失败");
                        break;
                    case 1:
                        //未处理
                        position++;
                        if (position == 20) {
                            loadingDialog.hideLoad();
                            return;
                        }
                        loadingDialog.show();
                        presenter.getPayResult(payId);
                        break;
                    case 2:
                        //成功
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.hideLoad();
                        }
                        ToastUtils.show("支付成功");
                        // The caller receives result code 902 only on this success path.
                        setResult(902);
                        finish();
                        break;
                }
            }
        } else {
            ToastUtils.show(obj.getMessage());
        }
    }

    @Override
    protected VIPPresenter onCreatePresenter() {
        return new VIPPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_open_vip;
    }
}

/*
 * Runs the VIP purchase flow. A pay click asks the presenter for an order id; every later step
 * reports back through onSucceed, which tells the stages apart by the runtime type of
 * response.getData(). A String order id triggers the pay request, a VIPPay body goes to
 * presenter.getResult, a Map carries resultStatus, and a VipResultBean reports the polled payment
 * status. payId links the stages and position counts polls. A confirmed payment sets result code
 * 902 and closes the screen.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yd.lorlerel.view.XToast;

import java.util.HashMap;
import java.util.Map;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.VIPPay;
import uni.UNIE7FC6F0.bean.VipResultBean;
import uni.UNIE7FC6F0.mvp.persenter.VIPPresenter;

public class OpenVIPActivity extends BaseActivity<VIPPresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.pay_tv)
    TextView pay_tv;
    @BindView(R.id.alipay_rl)
    RelativeLayout alipay_rl;
    @BindView(R.id.wechat_rl)
    RelativeLayout wechat_rl;

    /**
     * parm comes from the intent extra "param" and is sent to getPayNumber; payId is set at the
     * order-id stage and reused by every result poll.
     */
    private String parm = "", payId = "";
    CheckBox ali_cb;
    private HashMap<String,Object> hashMap = new HashMap<>();
    /**
     * Counts payment-result polls; reset to 0 on each pay click.
     */
    private int position = 0;

    @Override
    protected int setContentView() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected VIPPresenter onCreatePresenter() {
        return new VIPPresenter(this);
    }

    @Override
    protected void initUi(View view){
        showShawDown();
        showBackArrow(R.string.openvip_title);
        pay_tv.setOnClickListener(this);

        ali_cb = (CheckBox) alipay_rl.findViewById(R.id.pay_check);
        // The first payment box starts checked, and the pay click requires it; the second box's
        // state is never read.
        ali_cb.setChecked(true);
        CheckBox wx_cb = (CheckBox) wechat_rl.findViewById(R.id.pay_check);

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
        switch (v.getId()){
            case R.id.pay_tv:
                if (!ali_cb.isChecked()){
                    XToast.normal(App.getContext(),R.string.pay_type_hint).show();
                    return;
                }
                position = 0;
                presenter.getPayNumber(parm);
                break;
        }
    }

    @Override
    public void onSucceed(BaseResponse response) {
        // Any non-200 status ends the flow at whatever stage it reached: the loading dialog is
        // hidden and the server's message is shown.
        if (response.getStatus() != 200){
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.hideLoad();
            XToast.normal(App.getContext(),response.getMessage()).show();
        }else {
            if (response.getData() instanceof String){
                hashMap.clear();
                payId = (String) response.getData();
                hashMap.put("orderId", payId);
                // The pay request is rebuilt for each order, with the order id just received, a
                // fixed payType of "2" and the terminal value from ApiEngine.
                hashMap.put("payType", "2");
                hashMap.put("terminal", ApiEngine.getTerminal(this));
                presenter.getPay(hashMap);
            }else if (response.getData() instanceof VIPPay){
                presenter.getResult(((VIPPay) response.getData()).getBody(),this);
            }else if (response.getData() instanceof Map) {
                Map map = (Map) response.getData();
                // resultStatus is compared as a string. "9000" starts the first result poll,
                // "6001" shows the cancel toast, and any other value shows the failure toast.
                if (map.get("resultStatus").equals("6001")){
                    //用户取消操作
                    XToast.normal(App.getContext(),"取消支付").show();
                }else if (map.get("resultStatus").equals("9000")) {
                    //操作成功，查询支付结果
                    loadingDialog.show();
                    presenter.getPayResult(payId);
                }else {
                    //操作失败
                    XToast.normal(App.getContext(),"支付失败").show();
                }
            }else if (response.getData() instanceof VipResultBean){
                switch (((VipResultBean) response.getData()).getStatus()){
                    case 1:
                        // still pending: poll again, up to 20 times
                        if (++position == 20){
                            loadingDialog.hideLoad();
                        }else {
                            loadingDialog.show();
                            presenter.getPayResult(payId);
                        }
                        break;
                    case 0:
                        loadingDialog.hideLoad();
                        XToast.normal(App.getContext(),"支付失败").show();
                        break;
                    case 2:
                        //支付成功
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.hideLoad();
                        XToast.normal(App.getContext(),"支付成功").show();
                        // Result code 902 is set only after the polled status confirms payment.
                        setResult(902);
                        finish();
                        break;
                }
            }
        }
    }

    @Override
    public void onFail(String msg) {
        // A request failure at any stage hides the loading dialog and shows the given message.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.hideLoad();
        XToast.normal(App.getContext(),msg).show();
    }
}

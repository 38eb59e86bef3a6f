/*
 * Lets the user pick one bound exercise device for a challenge and go on to the address form.
 * onResume asks PlanPresenter for a sign-up check on the challenge ID. A model-67 reply fills the
 * infosBeans list the adapter shows, writes the description, and sets the button's look, text and
 * isRemaining from the remaining quota. Tapping a bound row makes it the single selection. The
 * bottom button then either opens the membership screen, or, when a device is selected and places
 * remain, starts ChallengeEntranceAddressActivity with that device's type ID and closes this
 * screen.
 */
package uni.UNIE7FC6F0.view.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DateUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.ActivityBindAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.ActivityBindBean;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;

public class ChallengeEntranceActivity extends BaseActivity<PlanPresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.rv_select_equipment)
    RecyclerView rvSelectEquipment;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tv_train_report)
    TextView tvTrainReport;

    private ActivityBindAdapter bindAdapter;
    private String id;
    /**
     * Whether the challenge requires membership. It comes from the intent and is cleared in
     * onResume once the user is a member.
     */
    private boolean isNeedVip;
    private List<ActivityBindBean.EquipmentInfosBean> infosBeans = new ArrayList<>();
    /**
     * True when the last model-67 reply showed remaining places; it gates the move to the address
     * step.
     */
    private boolean isRemaining = false;
    /**
     * Last tapped row, stored even when the row is unbound and so not selected.
     */
    private int position = -1;
    /**
     * Device found selected at the last button tap; its type ID is passed to the address screen.
     */
    private ActivityBindBean.EquipmentInfosBean selectBean;

    public static void startActivity(Activity activity, String id, boolean isNeedVip) {
        if (TextUtils.isEmpty(id)) return;
        Intent intent = new Intent(activity, ChallengeEntranceActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isNeedVip", isNeedVip);
        activity.startActivity(intent);
    }

    @Override
    protected void initUi(View view) {
        showBackArrow("挑战赛报名入口");
        id = getIntent().getStringExtra("id");
        isNeedVip = getIntent().getBooleanExtra("isNeedVip", false);
        tvTrainReport.setOnClickListener(this);
        bindAdapter = new ActivityBindAdapter(infosBeans, true);
        rvSelectEquipment.setLayoutManager(new LinearLayoutManager(this));
        rvSelectEquipment.setAdapter(bindAdapter);
        // Rows with bind status 0 cannot be picked. Otherwise every row is cleared and the tapped
        // one set, so at most one row stays selected.
        bindAdapter.setOnItemClickListener((adapter, view1, position) -> {
            this.position = position;
            if (bindAdapter.getData().get(position).getBindStatus() == 0) return;
            for (ActivityBindBean.EquipmentInfosBean infosBean : bindAdapter.getData()) {
                infosBean.setSelected(false);
            }
            bindAdapter.getData().get(position).setSelected(true);
            adapter.notifyDataSetChanged();
        });
        bindAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            bindAdapter.getData().get(position).getBindStatus();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested again on each resume, so its reply is handled anew after returning from
        // another screen.
        presenter.signUpJudge(id);
        // A non-member on a challenge that needs membership gets the membership label. A member
        // has isNeedVip cleared, so later replies show the next-step label instead.
        if (MyApplication.instance.getUserInfoBean().getMemberInfoDataDTO().isMember() != 1
                && isNeedVip) tvTrainReport.setText("开通会员");

        if (MyApplication.instance.getUserInfoBean().getMemberInfoDataDTO().isMember() == 1)
            isNeedVip = false;
    }

    @Override
    protected void setOnClick(View view) {
        if (view.getId() == R.id.tv_train_report) {
            // The action follows the button's current label, which onResume and onSucceed set.
            if (tvTrainReport.getText().equals("开通会员")) {
                new RouterConstant.RouterVIPActivity().go(this, 10, null);
            } else {
                // 0 means nothing is selected. The first selected device's type ID is parsed as an
                // int, so type IDs must be numeric strings.
                int equipTypeId = 0;
                for (ActivityBindBean.EquipmentInfosBean infosBean : infosBeans) {
                    if (infosBean.isSelected()) {
                        equipTypeId = Integer.parseInt(infosBean.getTypeId());
                        selectBean = infosBean;
                        break;
                    }
                }

                if (equipTypeId == 0) {
                    CommonContextUtilsKt.toast("请先选中符合参赛活动的设备");
                    return;
                }

                // With no places left nothing happens here; the label set in onSucceed already
                // says the limit is reached.
                if (isRemaining) {
                    ChallengeEntranceAddressActivity.startActivity(this, id, selectBean.getTypeId());
                    finish();
                }
            }
        }
    }

    @Override
    protected PlanPresenter onCreatePresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_challenge_entrance_bind;
    }

    @Override
    public void onFail(String message) {
    }

    @Override
    public void onSucceed(BaseResponse o) {
        if (o.getStatus() == 200) {
            // Only model-67 replies are handled; other models and non-200 statuses leave the
            // screen unchanged.
            if (o.getModel() == 67) {
                infosBeans.clear();
                ActivityBindBean infosBean = (ActivityBindBean) o.getData();
                infosBeans.addAll(infosBean.getAllEquipmentInfos());
                // One device gets the plain sentence. With, say, three devices,
                // DateUtil.num2Str(3) is placed into the one-of-N phrase.
                if (infosBean.getAllEquipmentInfos().size() == 1) {
                    tvDesc.setText("以下运动设备绑定后即可报名活动");
                } else {
                    tvDesc.setText(MessageFormat.format("以下运动设备({0}选一)绑定后即可报名活动", DateUtil.num2Str(infosBean.getAllEquipmentInfos().size())));
                }

                bindAdapter.notifyDataSetChanged();
                // A remaining count of 0 switches the button to the limit drawable, text colour
                // and full-quota text. Otherwise the label is membership or next step, depending
                // on isNeedVip.
                tvTrainReport.setBackground(getResources().getDrawable(infosBean.getRemaining() == 0 ? R.drawable.shape_dialog_active_bottom_limit : R.drawable.shape_dialog_active_bottom));
                tvTrainReport.setTextColor(Color.parseColor(infosBean.getRemaining() == 0 ? "#FE6141" : "#ffffff"));
                tvTrainReport.setText(infosBean.getRemaining() == 0 ? "报名人数已达上限，尽请期待下次活动" : (isNeedVip ? "开通会员" : "下一步"));
                isRemaining = infosBean.getRemaining() != 0;
            }
        }
    }

}

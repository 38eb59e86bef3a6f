/*
 * Lets the user pick one eligible device, enter a service number and submit a challenge sign-up
 * for the activity id passed in the intent. Each time the screen resumes, it asks PlanPresenter
 * for the device list, and the model-67 reply refills infosBeans, a list shared with
 * ActivityBindAdapter. Tapping the report button takes the selected device, checks the input and
 * shows a confirm dialog. That dialog's handler sends the number, activity id, terminal and device
 * type through goSignUp. Any other successful reply is read as a sign-up result and offers to open
 * the course plan.
 */
package uni.UNIE7FC6F0.view.plan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.Utils;
import com.evvevik.web.utils.AlertDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.ActivityBindAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.ActivityBindBean;
import uni.UNIE7FC6F0.bean.SignUpSuccessBean;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;

/**
 * @Description 参赛填写服务单号
 */
public class ChallengeEntranceSignNumActivity extends BaseActivity<PlanPresenter> implements BaseView<BaseResponse> {

    private ActivityBindAdapter bindAdapter;
    /**
     * 服务单号
     */
    @BindView(R.id.et_num)
    EditText etNum;
    /**
     * Backing list handed to the adapter at construction and refilled in place by onSucceed, so
     * the adapter and the submit scan see the same beans.
     */
    private List<ActivityBindBean.EquipmentInfosBean> infosBeans = new ArrayList<>();
    @BindView(R.id.rv_select_equipment)
    RecyclerView rvSelectEquipment;
    @BindView(R.id.tv_train_report)
    TextView tvTrainReport;
    private AlertDialog confirmDialog;
    private String confirmDialogTypeName;
    /**
     * Reused for every submission; the four keys are overwritten each time before goSignUp.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private String id;
    /**
     * Device found at the last submit click; the confirm handler reads it when pressed, not when
     * the dialog was built.
     */
    private ActivityBindBean.EquipmentInfosBean selectBean;

    /**
     * Does nothing when id is null or empty, so the screen never opens without an activity id.
     */
    public static void startActivity(Activity mActivity, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(mActivity, ChallengeEntranceSignNumActivity.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_challenge_entrance_sign_num;

    }

    @Override
    protected void initUi(View view) {
        showBackArrow("填写报名信息");
        id = getIntent().getStringExtra("id");
        tvTrainReport.setOnClickListener(this);
        bindAdapter = new ActivityBindAdapter(infosBeans);
        rvSelectEquipment.setLayoutManager(new LinearLayoutManager(this));
        rvSelectEquipment.setAdapter(bindAdapter);
        // Keeps at most one device selected. Tapping the selected row does nothing; otherwise
        // every row is cleared and only the tapped one is marked before the list is redrawn.
        bindAdapter.setOnItemClickListener((adapter, view1, position) -> {
            boolean selected = bindAdapter.getData().get(position).isSelected();
            if (selected) {
                return;
            }
            for (ActivityBindBean.EquipmentInfosBean bindBean : bindAdapter.getData()) {
                bindBean.setSelected(false);
            }
            bindAdapter.getData().get(position).setSelected(true);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to this screen reloads the device
        // list from the server.
        presenter.signUpJudge(id);
    }

    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_train_report:
                int typeId = 0;
                // Takes the first selected bean; its type id must parse as a decimal int, or
                // parseInt throws NumberFormatException.
                for (ActivityBindBean.EquipmentInfosBean bean : infosBeans) {
                    if (bean.isSelected()) {
                        typeId = Integer.parseInt(bean.getTypeId());
                        selectBean = bean;
                        break;
                    }
                }

                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    CommonContextUtilsKt.toast("请输入订单号");
                    return;
                }
                // A typeId of 0 is treated as no selection, which also covers a selected device
                // whose type id parses to 0.
                if (typeId == 0) {
                    CommonContextUtilsKt.toast("请先选中符合参赛活动的设备");
                    return;
                }
                Utils.hideInput(etNum);

                // The dialog is reused while the selected device name stays the same. Its confirm handler reads etNum, id and
                // selectBean when clicked, so edits made after the first build are sent.
                if (confirmDialog == null || !TextUtils.equals(confirmDialogTypeName, selectBean.getTypeName())) {
                    confirmDialogTypeName = selectBean.getTypeName();
                    confirmDialog = AlertDialogUtils.showDialogSignUpConfirm(
                        this, selectBean.getTypeName(), (dialog, which) -> {
                            hashMap.put("code", etNum.getText().toString());
                            hashMap.put("activityId", id);
                            hashMap.put("terminal", 1);
                            hashMap.put("equipTypeId", selectBean.getTypeId());
                            presenter.goSignUp(hashMap);
                        });
                }
                confirmDialog.show();
                break;
        }
    }

    @Override
    protected PlanPresenter onCreatePresenter() {
        return new PlanPresenter(this);
    }

    @Override
    public void onSucceed(BaseResponse response) {
        if (response.getStatus() == 200) {
            // Model 67 is the device list; with status 200, a reply of any other model is cast to
            // SignUpSuccessBean and read as a sign-up result.
            if (response.getModel() == 67) {
                infosBeans.clear();
                ActivityBindBean data = (ActivityBindBean) response.getData();
                infosBeans.addAll(data.getAllEquipmentInfos());
                bindAdapter.notifyDataSetChanged();
            } else {
                SignUpSuccessBean data = (SignUpSuccessBean) response.getData();

                AlertDialogUtils.showDialogSignUpSuccess(this, data.getStartTime(),
                    (dialog, which) -> {
                        CoursePlanActivity.startActivity(ChallengeEntranceSignNumActivity.this, data.getPlanId(), 3);
                        finish();
                    }, (dialog, which) -> {
                        finish();
                    }).show();
            }
        } else {
            CommonContextUtilsKt.toast(response.getMessage());
        }
    }

    @Override
    public void onFail(String msg) {

    }
}

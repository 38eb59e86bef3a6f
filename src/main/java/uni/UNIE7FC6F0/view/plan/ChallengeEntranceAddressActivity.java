/*
 * Collects a recipient name, phone, region and street address for a challenge sign-up, then
 * submits them with the activity and device type IDs through PlanPresenter. The region list
 * arrives as a model-115 reply and becomes an AreaPickerView. Its callback stores the picked names
 * in the shared hashMap and shows them in the region field. Submitting checks the fields in order
 * and sends that same map, so it also carries keys from earlier picks and tries. Any other
 * successful reply is taken as the sign-up result and opens a dialog that leads to the course plan
 * or closes the screen.
 */
package uni.UNIE7FC6F0.view.plan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talrelin.areapickerview.AddressBean;
import com.talrelin.areapickerview.AreaPickerView;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.web.utils.AlertDialogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.SignUpSuccessBean;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;

public class ChallengeEntranceAddressActivity extends BaseActivity<PlanPresenter> implements BaseView<BaseResponse> {

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;

    @BindView(R.id.et_area)
    TextView etArea;

    @BindView(R.id.et_address)
    EditText etAddress;

    @BindView(R.id.tv_train_report)
    TextView tvTrainReport;

    /**
     * Null until the region list arrives, so tapping the region field before then does nothing.
     */
    private AreaPickerView areaPickerView;
    private List<AddressBean> addressBeans;
    /**
     * Indexes of the last pick, province first. They are fed back to the picker so it reopens on
     * that choice.
     */
    private int[] selectedAreaIndexes;
    /**
     * Request body built up across picks and submit taps. Region keys come only from the picker
     * callback; the other keys are written on submit.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private String equipTypeId;
    private String activityId;

    /**
     * Both IDs must be non-empty or nothing starts. They are carried as activityId and
     * equipTypeId.
     */
    public static void startActivity(Activity activity, String id, String equipTypeId) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(equipTypeId)) return;
        Intent intent = new Intent(activity, ChallengeEntranceAddressActivity.class);
        intent.putExtra("activityId", id);
        intent.putExtra("equipTypeId", equipTypeId);
        activity.startActivity(intent);
    }

    @Override
    protected void initUi(View view) {
        showBackArrow("填写收货地址");
        activityId = getIntent().getStringExtra("activityId");
        equipTypeId = getIntent().getStringExtra("equipTypeId");
        etArea.setOnClickListener(this);
        tvTrainReport.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // the region list the area picker is built from (model 115)
        presenter.getAreaList();
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.et_area:
                if (areaPickerView != null) {
                    areaPickerView.setSelect(selectedAreaIndexes);
                    areaPickerView.show();
                }
                break;
            case R.id.tv_train_report:
                // Checks stop at the first empty field, in form order. Keys stored before a failed
                // check stay in the map for the next try.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请填写收货人");
                    return;
                }
                hashMap.put("name", etName.getText().toString());

                if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                    showToast("请填写手机号");
                    return;
                }
                hashMap.put("phone", etPhoneNum.getText().toString());

                // All three region keys must be present, and only the picker callback writes them.
                if (!hashMap.containsKey("province") || !hashMap.containsKey("city") || !hashMap.containsKey("area")) {
                    showToast("请填写正确的地区");
                    return;
                }

                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    showToast("请填写详细地址");
                    return;
                }
                hashMap.put("detailedAddress", etAddress.getText().toString());

                hashMap.put("activityId", activityId);
                hashMap.put("equipTypeId", equipTypeId);

                // The presenter's reply comes back through onSucceed.
                presenter.goSignUp(hashMap);
                break;
        }
    }

    private void showToast(String string) {
        CommonContextUtilsKt.toast(string);
    }

    @Override
    protected PlanPresenter onCreatePresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_challenge_entrance_address;
    }

    @Override
    public void onFail(String message) {
    }

    @Override
    public void onSucceed(BaseResponse o) {
        if (o.getStatus() == 200) {
            // Model 115 is the region list. Any other model with status 200 is taken as the
            // sign-up result.
            if (o.getModel() == 115) {
                // Kept so the callback below can map the picker's indexes back to names.
                addressBeans = (List<AddressBean>) o.getData();
                areaPickerView = new AreaPickerView(this, R.style.Dialog, addressBeans);
                areaPickerView.setAreaPickerViewCallback(indexs -> {
                    selectedAreaIndexes = indexs;
                    // Only a three-level pick writes "area". With two indexes, "area" is cleared and
                    // submit asks for the region again.
                    if (selectedAreaIndexes.length == 3) {
                        // Example: indexes [2, 0, 5] take province 2, that province's city 0 and
                        // that city's district 5, and show them as province-city-district.
                        hashMap.put("area", addressBeans.get(selectedAreaIndexes[0]).getChildren().get(selectedAreaIndexes[1]).getChildren().get(selectedAreaIndexes[2]).getName());
                        etArea.setText(MessageFormat.format("{0}-{1}-{2}", addressBeans.get(selectedAreaIndexes[0]).getName(), addressBeans.get(selectedAreaIndexes[0]).getChildren().get(selectedAreaIndexes[1]).getName(), addressBeans.get(selectedAreaIndexes[0]).getChildren().get(selectedAreaIndexes[1]).getChildren().get(selectedAreaIndexes[2]).getName()));
                    } else {
                        hashMap.remove("area");
                        etArea.setText(MessageFormat.format("{0}-{1}", addressBeans.get(selectedAreaIndexes[0]).getName(), addressBeans.get(selectedAreaIndexes[0]).getChildren().get(selectedAreaIndexes[1]).getName()));
                    }
                    // Province and city are written for two- and three-level picks alike,
                    // overwriting any earlier pick.
                    hashMap.put("province", addressBeans.get(selectedAreaIndexes[0]).getName());
                    hashMap.put("city", addressBeans.get(selectedAreaIndexes[0]).getChildren().get(selectedAreaIndexes[1]).getName());
                });
            } else {
                SignUpSuccessBean data = (SignUpSuccessBean) o.getData();
                // The first listener opens the course plan for the new plan ID with the value 3
                // and closes this screen; the second only closes it.
                AlertDialogUtils.showDialogSignUpSuccess(this, data.getStartTime(), (dialog, which) -> {
                    CoursePlanActivity.startActivity(this, data.getPlanId(), 3);
                    finish();
                }, (dialog, which) -> finish()).show();
            }
        } else {
            // Any non-200 reply, region list or sign-up, shows the server's message.
            showToast(o.getMessage());
        }
    }

    // Reads the bundled region list from assets into a single string
    private String getCityJson() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open("region.json")));
            String line;
            // Line breaks are dropped, so the lines are joined end to end into one string.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
